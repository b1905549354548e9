package jalnetia.app.barcodeInventoryManagement2;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The barcode scanner of zxing-android-embedded, held in portrait by its manifest entry.
 */
public class CaptureActivityPortrait extends CaptureActivity {
}
