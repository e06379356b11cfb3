/*
 * Checks Main's start and navigation. Each drawer row opens its fragment in R.id.container and
 * sets the action bar title. Also covered: the licence dialog, the settings switch that stops and
 * starts PerAppModesService, and the no-root dialog. Every test starts from Host.launch, which
 * waits for the root check, and ends by destroying the activity.
 */
package com.cynetor.perappmodes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    private Application app;
    private ActivityController<Main> controller;
    private Main main;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.prepare(app);
        controller = Host.launch();
        main = controller.get();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    private ListView drawerRows() {
        return (ListView) main.findViewById(R.id.drawer_list_view);
    }

    @Test
    public void startShowsLicenceDialogOverDrawerAndFirstPage() {
        String screen = Host.screen(main);
        // The drawer's four pages come first, in row order, followed by the settings entry.
        assertTrue(screen, screen.contains("Applications\nCreate\nCustom paths\nManage\nsettings\n"));
        // In this run the licence check fails, so its dialog is the last text on screen, on top of
        // the drawer and the first page.
        assertTrue(screen, screen.endsWith("-- dialog --\nThis copy of the app could not be verified.\nRetry\nBuy\nClose\n"));
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof AppModesPage);
        assertFalse(main.isFinishing());
    }

    @Test
    public void licenceRetryChecksAgainAndCloseFinishes() {
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.retry).performClick();
        // Retry closes the first dialog, and a later check opens a new one; the wait ends when a
        // different dialog is the latest.
        Host.settle(() -> ShadowDialog.getLatestDialog() != first);
        assertFalse(first.isShowing());
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        second.findViewById(R.id.close).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerRowOpensItsPageAndTitle() {
        ListView rows = drawerRows();
        Class<?>[] pages = {AppModesPage.class, PerAppModeFragment.class, CustomPathsFragment.class, ModesFragment.class};
        String[] titles = {"Applications", "Create", "Custom paths", "Manage"};
        // The rows are visited in reverse so that every click changes the page. The row index
        // picks from both arrays; for example, row 3 is ModesFragment titled "Manage".
        for (int row : new int[] {3, 2, 1, 0}) {
            shadowOf(rows).performItemClick(row);
            Host.settle(200);
            assertEquals(pages[row], main.getFragmentManager().findFragmentById(R.id.container).getClass());
            assertEquals(titles[row], main.getActionBar().getTitle());
        }
        // Row 3 is opened again before the recreate, and the same page must still be in the
        // container afterwards.
        shadowOf(rows).performItemClick(3);
        controller.recreate();
        main = controller.get();
        Host.settle(200);
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof ModesFragment);
    }

    @Test
    public void settingsSwitchStopsAndStartsTheService() {
        // Row 0 of the small list is Settings.
        shadowOf((ListView) main.findViewById(R.id.drawer_small_item_list_view)).performItemClick(0);
        Host.settle(300);
        Settings settings = (Settings) main.getFragmentManager().findFragmentById(R.id.container);
        assertEquals("Settings", main.getActionBar().getTitle());
        // Drains the starts made so far, so the first start seen after the second click is the one
        // that click caused.
        while (shadowOf(app).getNextStartedService() != null) { }
        ListView prefs = (ListView) settings.getView().findViewById(android.R.id.list);
        int row = 0;
        while (prefs.getAdapter().getItem(row) != settings.findPreference("service_disable")) row++;
        // The first click turns service_disable on and stops the service; the second click turns
        // it off and starts the service again.
        shadowOf(prefs).performItemClick(row);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(PerAppModesService.class.getName(), stopped.getComponent().getClassName());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("service_disable", false));
        shadowOf(prefs).performItemClick(row);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PerAppModesService.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void noRootDialogCloseFinishesMain() {
        // Forces the not-rooted case and runs the callback directly instead of waiting for a real
        // root check.
        main.rooted = false;
        new RootCheckCallback(new RootCheckTask(main)).run();
        Dialog noRoot = ShadowDialog.getLatestDialog();
        assertTrue(noRoot.isShowing());
        noRoot.findViewById(R.id.close).performClick();
        assertFalse(noRoot.isShowing());
        assertTrue(main.isFinishing());
    }
}
