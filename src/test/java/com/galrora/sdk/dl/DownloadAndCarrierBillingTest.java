/*
 * Robolectric tests of two SDK paths. A download-complete broadcast starts an install only for the
 * download id saved in shared preferences. Carrier billing logs the cost code it declines for each
 * billing index.
 */
package com.galrora.sdk.dl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.game.pay.changeg.ChangeGPay;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DownloadAndCarrierBillingTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Broadcasts the completion for one id and runs the main looper so the receiver handles it. It
	 * returns the activity that was started, or null if none was.
	 */
	private Intent complete(long id) {
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void theSavedDownloadStartsItsInstall() {
		// Before any id is saved, a completion starts nothing.
		assertNull(complete(42));
		app.getSharedPreferences("galrora_sdk", 0).edit().putString("download_id", "42")
				.putString("download_path", "/sdcard/Download").putString("download_filename", "race.apk").commit();
		// A completion for a different id than the saved one is ignored.
		assertNull(complete(41));
		Intent install = complete(42);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		// The install intent points at the saved path and file name as a file URI of APK type. It
		// carries FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from
		// a non-activity context.
		assertEquals(Uri.fromFile(new File("/sdcard/Download", "race.apk")), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void carrierBillingSwapsNineAndTenAndOnlyLogsAnUnknownIndex() {
		// Index 009 bills cost code 010 and index 010 bills 009, 003 keeps its own code, and 099
		// is logged as a parameter error instead of being billed.
		for (String index : new String[] { "009", "010", "003", "099" }) {
			ChangeGPay.doBilling(app, true, false, index, "cm");
		}
		List<String> billed = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CMAgent")) {
			billed.add(item.msg);
		}
		assertEquals(Arrays.asList("declined cost code 010", "declined cost code 009", "declined cost code 003"), billed);
		assertEquals("param error!!!!!! billingIndex:099", ShadowLog.getLogsForTag("ChangeGPay Purchase").get(0).msg);
	}
}
