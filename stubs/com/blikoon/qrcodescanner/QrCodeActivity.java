// Stand-in for the QR code scanner library's camera screen (a device, not served by any registry):
// it scans nothing; its caller reads the result extras in onActivityResult.
package com.blikoon.qrcodescanner;

import android.app.Activity;

public class QrCodeActivity extends Activity {
}
