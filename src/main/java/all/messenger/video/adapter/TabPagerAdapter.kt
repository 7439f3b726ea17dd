/*
 * Adapts tabConfig.data to a ViewPager: count, titles and pages all index the same list.
 */
package all.messenger.video.adapter

import all.messenger.video.fragments.TabFragment
import all.messenger.video.models.TabConfig
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One TabFragment per configured tab, titled with the tab's name.
 */
class TabPagerAdapter(fm: FragmentManager, private val tabConfig: TabConfig) : FragmentPagerAdapter(fm) {

    /**
     * FragmentPagerAdapter calls this only for a position it holds no fragment for, so each call
     * builds a new TabFragment.
     */
    override fun getItem(position: Int): Fragment = TabFragment.newInstance(tabConfig.data[position])

    override fun getCount() = tabConfig.data.size

    override fun getPageTitle(position: Int): CharSequence = tabConfig.data[position].name
}
