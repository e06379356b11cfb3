/*
 * Robolectric tests of the applications page driven through the Main activity: each test installs
 * Mail and Game as user apps and Phone as a system app, launches the activity and waits until the
 * card list has an adapter, then works the cards, the mode picker and the menu as a user would.
 * Modes are made by writing SharedPreferences files, links by writing files under the
 * per_app_power_modes folder, and results are read back from the drawn cards and those files.
 */
package com.cynetor.perappmodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynetor.resources.IdResources;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppModesPageTest {
    /**
     * Game's link file: handleModeSelection checks modesDir plus the package name, so this must
     * name the same file.
     */
    private static final File GAME_LINK = new File(Host.DATA_DIR + "/per_app_power_modes/org.example.game");
    private Application app;
    private ActivityController<Main> controller;
    private Main main;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.prepare(app);
        Host.install(app, "org.example.mail", "Mail", false);
        Host.install(app, "org.example.game", "Game", false);
        Host.install(app, "org.example.phone", "Phone", true);
    }

    @After
    public void stop() {
        // Destroying the activity runs AppModesPage.onDestroy, which clears the static dialog and,
        // unless a page of its class replaced it, the static activity, so the next test does not
        // reuse them.
        controller.pause().stop().destroy();
    }

    private void open() {
        controller = Host.launch();
        main = controller.get();
        // Loading runs on a worker thread, so the test waits for the adapter before touching
        // cards.
        Host.settle(() -> cardList().getAdapter() != null);
    }

    private ListView cardList() {
        return Host.cardList(main);
    }

    /** The card of the app with this label, as the list draws it now. */
    private View card(String label) {
        return Host.row(cardList(), label);
    }

    private String modeShown(String label) {
        return ((TextView) card(label).findViewById(IdResources.carddemo_myapps_main_inner_secondaryTitle)).getText().toString();
    }

    @Test
    public void pickAModeForAnAppThenClearIt() {
        // A preferences file with one entry makes Gaming the only mode getPerAppModes reports,
        // hence the single picker row below.
        app.getSharedPreferences("Gaming", Context.MODE_PRIVATE).edit().putString("/tmp/x", "1").commit();
        open();
        assertEquals("", modeShown("Game"));

        card("Game").performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView modes = picker.findViewById(IdResources.dialog_list_view);
        assertEquals(1, modes.getAdapter().getCount());
        assertEquals(View.GONE, picker.findViewById(IdResources.deselect).getVisibility());
        shadowOf(modes).performItemClick(0);
        assertFalse(picker.isShowing());
        // Picking row 0 writes the mode name into Game's link file and updates that card's text in
        // place.
        assertEquals("Gaming", Utils.read(GAME_LINK.getPath()));
        assertEquals("Current mode: Gaming", modeShown("Game"));

        card("Game").performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        View clear = again.findViewById(IdResources.deselect);
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertFalse(GAME_LINK.exists());
        assertEquals("", modeShown("Game"));
    }

    @Test
    public void listIsSortedAndShowsSavedModes() throws Exception {
        GAME_LINK.getParentFile().mkdirs();
        org.apache.commons.io.FileUtils.writeStringToFile(GAME_LINK, "Battery", "UTF-8");
        open();
        ListView list = cardList();
        // Phone, installed as a system app, is absent, and the labels come in this order from the
        // sorted app list.
        String[] labels = {"App Modes", "Game", "Mail"};
        assertEquals(labels.length, list.getAdapter().getCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(IdResources.carddemo_myapps_main_inner_title)).getText().toString());
        }
        // Load-time text for a saved mode; a pick in the dialog shows a different prefix, as the
        // first test checks.
        assertEquals("Mode:  Battery", modeShown("Game"));
    }

    @Test
    public void systemAppsItemShowsThenHidesSystemApps() {
        open();
        assertEquals(null, card("Phone"));
        // Each click flips the stored system_apps flag and reloads; the second click hides Phone
        // again.
        shadowOf(main).clickMenuItem(IdResources.system_apps);
        Host.settle(() -> card("Phone") != null);
        shadowOf(main).clickMenuItem(IdResources.system_apps);
        Host.settle(() -> card("Phone") == null);
    }

    @Test
    public void aLoadThatEndsAfterThePageIsGoneIsDropped() {
        open();
        AppModesPage page = (AppModesPage) main.getFragmentManager().findFragmentById(R.id.container);
        // Page 1 replaces the applications page in the container, so the old page's list is no
        // longer shown.
        Host.openPage(main, 1);
        ListView shown = cardList();
        ListAdapter cards = shown.getAdapter();
        new LoadSystemAppsRunnable(page).run(); // the page's worker thread, ending late
        Host.settle(50);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof PerAppModeFragment);
        // The late reload built its adapter but attached it nowhere: the shown list and its
        // adapter are unchanged.
        assertSame(cards, cardList().getAdapter());
        assertSame(shown, cardList());
    }

    @Test
    public void withoutModesThePickerLeadsToTheCreatePage() {
        open();
        card("Mail").performClick();
        Dialog empty = ShadowDialog.getLatestDialog();
        TextView message = empty.findViewById(IdResources.message);
        assertEquals(app.getString(R.string.no_available_modes_click_to_add), message.getText().toString());
        empty.findViewById(IdResources.empty_state).performClick();
        Host.settle(100);
        assertFalse(empty.isShowing());
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof PerAppModeFragment);
    }
}
