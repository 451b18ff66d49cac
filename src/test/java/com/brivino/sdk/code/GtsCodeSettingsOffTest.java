/*
 * Checks that under game 10003, where the server data turns activation off and leaves the gift
 * setting empty, every GtsCode call made here fails with 210001 and an empty message, and no
 * dialog opens.
 */
package com.brivino.sdk.code;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** Game 10003: activation state 0 and an empty gift setting. */
@RunWith(RobolectricTestRunner.class)
public class GtsCodeSettingsOffTest {
    @Test
    public void settingsOffGive210001() throws Exception {
        // The shared helper initializes GtsCore only if it is not yet initialized, and returns an
        // activity for the dialog calls.
        Activity a = GtsCodeTest.init("10003");
        GtsCode.checkDevice("d", new GtsCodeTest.L());
        GtsCode.useActivationCodeWithDialog(a, "d", new GtsCodeTest.L());
        GtsCode.useGiftCodeWithDialog(a, "d", new GtsCodeTest.L());
        GtsCode.useGiftCode("d", "GIFT10001A", new GtsCodeTest.L());
        // The list is checked with no waiting, so all four failures are delivered synchronously,
        // each as "210001 " from L.onFailed with an empty message.
        assertEquals(Collections.nCopies(4, "210001 "), GtsCodeTest.r);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
