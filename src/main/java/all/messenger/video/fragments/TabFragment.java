/*
 * Shows one configured tab in one of two ways: as a web page in a WebView, or as a list of JSON
 * items in a UniversalRecyclerView, with banner and native ads around it. onCreateView looks up
 * the layout views, and onActivityCreated then calls loadData, which picks the mode from the tab
 * config. In list mode the entries come from a cached or fresh API response, or from a Remote
 * Config key. Each list load goes through loadFragmentData, which refills the shared items list
 * and then calls loadNews, which may append a news block, and loadNativeAd. loadData resolves and
 * stores the country code, and loadNews reads it back to build the news URL.
 */
package all.messenger.video.fragments;

import all.messenger.video.j.RemoteConfigs;
import all.messenger.video.network.ApiCallback;
import all.messenger.video.network.ApiTask;
import all.messenger.video.models.NewsApiResponse;
import all.messenger.video.models.NewsConfig;
import all.messenger.video.models.NewsItem;
import all.messenger.video.models.TabConfig;
import all.messenger.video.universalRecycler.UniversalRecyclerView;
import all.messenger.video.util.AppContextHolder;
import all.messenger.video.util.ErrorLogger;
import all.messenger.video.util.NativeAdLoader;
import all.messenger.video.util.PreferenceUtil;
import all.messenger.video.util.StringUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.messenger.messenger.videocall.messenger.R;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabFragment extends Fragment {

    /**
     * Set directly by newInstance; after the fragment is recreated it is null until loadData reads
     * it back from the arguments.
     */
    private TabConfig.Tab tab;

    /**
     * Shared by loadFragmentData and the news callback. The first clears and refills it, the
     * second appends one news entry, and both hand the whole list to the recycler view.
     */
    ArrayList<JSONObject> items = new ArrayList<>();
    UniversalRecyclerView recyclerView;
    View rootView;

    ProgressBar apiProgressBar;
    ProgressBar webProgressBar;
    /**
     * True when the tab has a non-empty webview URL; it decides which of the two modes loadData
     * sets up.
     */
    boolean isWebView;
    /**
     * These three buttons are looked up only in web mode, so they stay null in list mode.
     */
    FloatingActionButton refreshButton;
    FloatingActionButton goBackButton;
    FloatingActionButton shareButton;


    private FrameLayout adContainer;
    private AdView adView;
    /**
     * Kept so a later loadNews call can cancel the request that is still in flight.
     */
    private ApiTask newsApiTask;

    public static TabFragment newInstance(TabConfig.Tab tab) {
        TabFragment fragment = new TabFragment();
        fragment.setTab(tab);
        // Kept in the arguments too, so a fragment recreated after rotation or a restore has its tab.
        Bundle args = new Bundle();
        args.putParcelable("tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    private void setTab(TabConfig.Tab tab) {
        this.tab = tab;
    }


    /**
     * Expects a JSON object whose "items" array holds one JSON object per list entry. Both lists
     * are emptied first, so when a cached load is followed by a fresh response, the response
     * replaces the entries instead of adding to them.
     */
    private void loadFragmentData(String it) {
        Crashlytics.log("inside loadFragmentData");
        items.clear();
        recyclerView.clearItems();
        try {
            JSONObject obj = new JSONObject(it);
            // A missing or non-array "items" key throws here and lands in the catch below, which
            // leaves the list empty.
            JSONArray array = obj.getJSONArray("items");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    items.add(array.getJSONObject(i));
                }
            }
            recyclerView.setItems(items);
            Crashlytics.log("loadFragmentData - data filled ");
        } catch (JSONException e) {
            Crashlytics.log("loadFragmentData - exception");
            Crashlytics.logException(e);
        }
        // News and native ads are requested after every load, including one whose parse failed.
        loadNews();
        loadNativeAd();
    }

    /**
     * The adaptive banner size is asked for in density-independent units, so the screen width is
     * divided by the density. For example, 1080 px at density 2.625 gives 411.43, which is
     * truncated to 411.
     */
    private com.google.android.gms.ads.AdSize createAdSize() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(requireContext(), adWidth);
    }

    private void loadAdaptiveBanner() {
        // The ad unit id comes from the ads config, and the bundled string resource is used when
        // the config value is empty.
        String bid = RemoteConfigs.getAdsConfig(requireContext()).getAdaptive_banner_ad();
        if (StringUtil.isEmpty(bid)) bid = requireContext().getString(R.string.banner_adaptive);
        adView.setAdUnitId(bid);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("1351C36E822E3AD13821D6CA27492102");
        AdRequest req = builder.build();
        com.google.android.gms.ads.AdSize adSize =  createAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(req);
    }

    /**
     * Runs only when the ads config enables native ads. It requests 5 ads, and when the loader
     * calls back it tells the recycler view so the ads can be placed among the items.
     */
    private void loadNativeAd() {
        if(RemoteConfigs.getAdsConfig(requireContext()).getNativeEnabled())
         {
             String adId = RemoteConfigs.getAdsConfig(requireContext()).getNativeAdId();
             if (StringUtil.isEmpty(adId)) adId = getString(R.string.native_key);
                NativeAdLoader.load(requireContext(), adId, 5, new Function1<Unit, Unit>() {
                @Override
                public Unit invoke(Unit unit) {
                    recyclerView.onNativeAdsLoaded();
                    return null;
                }
            });

        }

    }


    /**
     * Uses the same id fallback as the adaptive banner, but with the fixed standard BANNER size
     * instead of a width-based one.
     */
    private void loadBottomBanner() {
        String bid = RemoteConfigs.getAdsConfig(requireContext()).getBanner_ad();
        if (StringUtil.isEmpty(bid)) bid = requireContext().getString(R.string.banner_bottom);
        adView.setAdUnitId(bid);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("1351C36E822E3AD13821D6CA27492102");
        AdRequest req = builder.build();
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.loadAd(req);
    }

    /**
     * Needs rootView and the progress bars from onCreateView, which onActivityCreated guarantees
     * by calling it afterwards. The ad view is created only when the tab's showAd flag is set.
     */
    private void loadData(){
        if (tab == null && getArguments() != null) setTab((TabConfig.Tab) getArguments().getParcelable("tab"));
        if (tab != null && tab.getShowAd()) {setupAdView();}
        Crashlytics.log("LoadData() Called");

        if(tab != null) {
            isWebView = StringUtil.isNotEmpty(tab.getWebview());
            if (isWebView) {
                webProgressBar.setVisibility(View.VISIBLE);

                refreshButton =  rootView.findViewById(R.id.refresh);
                goBackButton = rootView.findViewById(R.id.go_back);
                shareButton = rootView.findViewById(R.id.share);

                refreshButton.show();
                shareButton.show();

                Crashlytics.log("currentTab isWebView - True" + new Gson().toJson(tab));
                final WebView webView = rootView.findViewById(R.id.pager_webview);
                webView.setVisibility(View.VISIBLE);
                webView.loadUrl(tab.getWebview());
                webView.getSettings().setJavaScriptEnabled(true);

                // Refresh reloads the tab's configured URL, not the page the user has navigated
                // to.
                refreshButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        webView.loadUrl(tab.getWebview());
                    }
                });

                goBackButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        webView.goBack();
                    }
                });

                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Shares the URL of the page currently shown, which can differ from the
                        // tab's URL after navigation.
                        AppContextHolder.share("Read this informative article.", webView.getUrl());

                    }
                });

                webView.setWebViewClient(new WebViewClient(){
                    // Network URLs load in the WebView; other schemes are handed off or consumed
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {

                        // Returning false lets the WebView load http and https links itself.
                        if (URLUtil.isNetworkUrl(url)) {
                            return false;
                        }

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
                            startActivity(intent);
                        }
                        else if(url.startsWith("whatsapp://send"))
                        {
                            AppContextHolder.share("Read this informative article.", webView.getUrl());
                        }
                        return true;
                    }
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        webProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        webProgressBar.setVisibility(View.VISIBLE);
                        // Checked again on every page start, so the back button appears as soon as
                        // there is history and hides when there is none.
                        if(webView.canGoBack())
                        {
                            goBackButton.show();
                        }
                        else
                        {
                            goBackButton.hide();
                        }
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        webProgressBar.setVisibility(View.GONE);
                    }
                });

            }
            else {
                boolean isApi = StringUtil.isNotEmpty(tab.getApi_url());
                Crashlytics.log("currentTab is not null" + new Gson().toJson(tab));
                Crashlytics.log("isApi-> " + isApi);
                // The country code is taken from preferences first, then from the device locale's
                // country, then from the network country, and finally defaults to "us". The result
                // is saved, so later calls and loadNews skip this chain. Example: a locale with an
                // empty country and a network country of "de" stores "de".
                String countryCode = PreferenceUtil.getCountryCode(requireContext());
                // A one-element final array, so the anonymous callback below can assign to it.
                final String[] dataJson2 = new String[1];

                if (StringUtil.isEmpty(countryCode)) {
                    Crashlytics.log("Country Code->  sp -null");
                    String locale = requireContext().getResources().getConfiguration().locale.getCountry();
                    Crashlytics.log("Country Code-> locale - Null" + StringUtil.isEmpty(locale));
                    if (StringUtil.isEmpty(locale)) {
                        TelephonyManager tm = ((TelephonyManager) requireContext().getSystemService(Context.TELEPHONY_SERVICE));
                        if (tm != null) locale = tm.getNetworkCountryIso();
                        Crashlytics.log("Country Code-> Telephony - value" + locale);
                    } else {
                        Crashlytics.log("Country Code-> locale - value" + locale);
                    }
                    if (StringUtil.isEmpty(locale)) {
                        Crashlytics.log("Country Code-> Everything is null setting default -Us" + locale);
                        locale = "us";
                    }
                    PreferenceUtil.setCountryCode(requireContext(), locale);
                }

                if (isApi) {
                    Crashlytics.log("if(isApi) entered");
                    apiProgressBar.setVisibility(View.VISIBLE);
                    // The key names the preference slot that caches the last successful response.
                    // Tabs without their own key all share the default "response" slot.
                    String apiResponseKey = tab.getResponse_key();
                    if (StringUtil.isEmpty(apiResponseKey)) {
                        apiResponseKey = "response";
                    }
                    Crashlytics.log("apiResponseKey ->" + apiResponseKey);

                    final String finalApiResponseKey = apiResponseKey;
                    String storedResponse = PreferenceUtil.getStoredResponse(requireContext(), finalApiResponseKey);
                    // A cached response is shown at once while the fresh request runs. If that
                    // request succeeds, loadFragmentData runs again and replaces the list.
                    if (StringUtil.isNotEmpty(storedResponse)) {
                        dataJson2[0] = storedResponse;
                        loadFragmentData(dataJson2[0]);
                        apiProgressBar.setVisibility(View.GONE);
                    }

                    ApiCallback callback = new ApiCallback() {
                        @Override
                        public void onResult(int request, Object result) {
                            if (request == AppContextHolder.SUCCESS) {
                                try {
                                    Crashlytics.log("response success");
                                    // The raw response is cached under the tab's key before it is
                                    // shown, so the next load can display it before the network
                                    // answers.
                                    PreferenceUtil.saveResponse(requireContext(), finalApiResponseKey, result.toString());
                                    dataJson2[0] = result.toString();
                                    apiProgressBar.setVisibility(View.GONE);
                                    Crashlytics.log("response loadFragmentData() called");
                                    loadFragmentData(dataJson2[0]);
                                } catch (Exception ex) {
                                    Crashlytics.logException(ex);
                                }
                            } else {
                                // On failure only the spinner is hidden, and any list already
                                // shown from the cache stays.
                                Crashlytics.log("response failed ");
                                apiProgressBar.setVisibility(View.GONE);
                            }
                        }
                    };
                    Crashlytics.log("api hiting ->" + tab.getApi_url());
                    ApiTask task = new ApiTask(callback, tab.getApi_url());
                    // Runs on the shared thread pool, so it does not queue behind other AsyncTasks
                    // on the default serial executor.
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Crashlytics.log("isApi false");
                    // Tabs without an API read their JSON from the Remote Config key named by the
                    // tab's data field.
                    dataJson2[0] = RemoteConfigs.fetchRemoteConfig(requireContext()).getString(tab.getData());
                    Crashlytics.log("isApi false data Null " + StringUtil.isNotEmpty(dataJson2[0]));
                    loadFragmentData(dataJson2[0]);
                }
            }
        }
    }

    /**
     * Acts only for tabs flagged is_news. It fetches from the default feed URL with the stored
     * country code, or from the news config's custom URL when that is set. Gson parses the
     * response, and each block is turned back into a JSONObject, so the news goes into items as a
     * single entry.
     */
    private void loadNews() {
        final NewsConfig newsConfig = RemoteConfigs.getNewsConfig(requireContext());

        ApiCallback newsApiCallback = new ApiCallback() {
            @Override
            public void onResult(int requestCode, Object result) {
                if (requestCode == AppContextHolder.SUCCESS) {
                    try {
                        NewsApiResponse newsResponse = new Gson().fromJson(result.toString(), NewsApiResponse.class);
                        JSONObject recyclerJson = null;
                        JSONArray newsArray = new JSONArray();
                        // A response with no blocks adds nothing to the list.
                        if (newsResponse.getBlocks().size() > 0) {
                            for (NewsItem news : newsResponse.getBlocks()) {
                                String newsStr =  new Gson().toJson(news);
                                newsArray.put(new JSONObject(newsStr));
                            }
                            // A single entry holds the whole news array under "data", together
                            // with the header, limit and show-more text from the news config.
                            recyclerJson = new JSONObject();
                            try {
                                recyclerJson.put("ty", "rv");
                                recyclerJson.put("type", "v");
                                recyclerJson.put("header", newsConfig.getNews_headline());
                                recyclerJson.put("limit", newsConfig.getLimit());
                                recyclerJson.put("showMoreText", newsConfig.getShow_more_text());
                                recyclerJson.put("data", newsArray);
                                items.add(recyclerJson);
                                recyclerView.setItems(items);
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                                Crashlytics.log("News - exception");
                            }
                        }
                    } catch (Exception ex) {
                        Crashlytics.logException(ex);
                    }
                }
            }
        };


        // The country code saved by loadData goes into the query; for example, a stored "us" ends
        // the URL with country=us.
        String newsApi = "http://newsfeed.example/api/v1/getnews?country="+PreferenceUtil.getCountryCode(requireContext());
        AppContextHolder.logValue("Country code", PreferenceUtil.getCountryCode(requireContext()));
        Crashlytics.log("Country Code final contry code used"+PreferenceUtil.getCountryCode(requireContext()));

        if (tab.is_news()) {
            String url = newsApi;
            if (StringUtil.isNotEmpty(newsConfig.getCustom_url())) {
                url = newsConfig.getCustom_url();
            }
            // A news request still running for an earlier list is dropped, so only one news unit is added.
            if (newsApiTask != null) newsApiTask.cancel(false);
            newsApiTask = new ApiTask(newsApiCallback, url);
            newsApiTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }


    }


    /**
     * Creates the banner view at run time and adds it to the container from the layout. When the
     * Remote Config flag is true the fixed bottom banner loads; otherwise the adaptive banner
     * loads.
     */
    private void setupAdView(){

        adView = new AdView(requireContext());
        adContainer.addView(adView);
        boolean isAdaptive = FirebaseRemoteConfig.getInstance().getBoolean("dont_use_adaptive_final");
        if (isAdaptive) {
            loadBottomBanner();
        } else {
            loadAdaptiveBanner();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_one, container, false);
        recyclerView = rootView.findViewById(R.id.start_rv);
        apiProgressBar = rootView.findViewById(R.id.progress_bar);
        adContainer = rootView.findViewById(R.id.adView_container);
        webProgressBar = rootView.findViewById(R.id.progressBar);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here so the views from onCreateView exist and the host activity is available to
        // requireActivity in createAdSize.
        loadData();
    }
}
