/*
 * Shows the saved per-app modes as expandable cards and offers rename, backup and restore. The
 * mode names are copied into sortedModes, and each name becomes one card whose expand area is an
 * ExpandableOptionsCard holding this fragment. A mode's settings are the XML file prefsDir plus
 * name plus .xml, and files under modesDir hold a mode's name as their content. Rename therefore
 * moves one XML file and rewrites those name files. Directory paths, activity and context are
 * static fields shared by every instance.
 */
package com.cynetor.perappmodes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynetor.resources.DrawableResources;
import com.cynetor.resources.IdResources;
import com.cynetor.resources.LayoutResources;
import com.cynetor.resources.MenuIdResources;
import com.cynetor.resources.StringResources;

import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;

import it.gmariotti.cardslib.library.internal.Card;
import it.gmariotti.cardslib.library.internal.CardArrayAdapter;
import it.gmariotti.cardslib.library.internal.CardExpand;
import it.gmariotti.cardslib.library.internal.CardHeader;
import it.gmariotti.cardslib.library.view.CardListView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Lists saved modes, one card per name from Utils.getPerAppModes, sorted. Backup and restore copy
 * each mode's XML file between prefsDir and backupDir.
 */
@SuppressLint("ValidFragment")
public class ModesFragment extends Fragment {
    /**
     * Null when the layout has no list with this id; setupList and updateEmptyView check for that.
     */
    private CardListView cardList;
    ScaleInAnimationAdapter adapter;
    ArrayList<Card> cards;
    static Activity activity;
    static Context context;
    private static int count = 0;
    int containerId;
    /**
     * Both end with a slash, so a file path is the directory plus the name, for example prefsDir +
     * Gaming + .xml. Each is set in onCreate only while null.
     */
    static String modesDir, prefsDir;
    /**
     * savedModes is the list Utils.getPerAppModes returned; sortedModes is a sorted copy that the
     * cards are built from.
     */
    private static List<String> sortedModes, savedModes;
    /**
     * Set only by the argument constructor; backup and restore build their file paths from it.
     */
    private static String backupDir;
    /**
     * Holds the latest rename dialog; every showRenameDialog call replaces it.
     */
    Dialog renameDialog;

    public ModesFragment() {

    }

    /**
     * Everything except containerId goes into static fields shared by all instances.
     */
    public ModesFragment(Activity activity, Context context, String mBackupDir, int count, int containerId) {
        ModesFragment.activity = activity;
        ModesFragment.context = context;
        ModesFragment.backupDir = mBackupDir;
        ModesFragment.count = count;
        this.containerId = containerId;
    }

    /**
     * On Set, the trimmed input must be non-empty and must not name an existing XML file. For
     * example, renaming Gaming to Battery copies prefsDir/Gaming.xml to prefsDir/Battery.xml with
     * its date kept, deletes the old file and rewrites the mode files. On success the header, mode
     * lists and adapter are updated and the dialog closes. On any failure it stays open.
     */
    final void showRenameDialog(final Card card) {
        renameDialog = new Dialog(activity);
        renameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renameDialog.setContentView(LayoutResources.dialog_set_settings_layout);
        final EditText applySettingEdit = (EditText) renameDialog.findViewById(IdResources.apply_new_setting_edittext);
        applySettingEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        applySettingEdit.setHint("Rename this mode...");
        // The same Utils call runs again after a successful rename, just before the dialog closes.
        Utils.toggleSoftKeyboard(context, applySettingEdit);
        Button mSetButton = (Button) renameDialog.findViewById(IdResources.apply_button);
        mSetButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Trimming makes a name of only spaces count as empty, and ' Work ' become Work.
                String newCustomName = applySettingEdit.getText().toString().trim();
                if (newCustomName.isEmpty()) {
                    Toast.makeText(context, "You can't rename it to an empty string", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        File oldSettingsFile = new File(prefsDir + card.getCardHeader().getTitle() + ".xml");
                        File newSettingsFile = new File(prefsDir + newCustomName + ".xml");
                        // A name that another mode has would overwrite that mode's file.
                        if (newSettingsFile.exists()) {
                            Toast.makeText(context, "You already have a mode with this name", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // If the copy throws, the old file is still in place and the catch below
                        // reports the failure.
                        FileUtils.copyFile(oldSettingsFile, newSettingsFile, true);
                        FileUtils.deleteQuietly(oldSettingsFile);
                        // The app files that name the old mode now name the new one.
                        File[] links = new File(modesDir).listFiles();
                        if (links != null) {
                            for (File link : links) {
                                // An IOException while writing ends the loop, so mode files after
                                // the failing one keep the old name.
                                if (Utils.read(link.getAbsolutePath()).equals(card.getCardHeader().getTitle())) FileUtils.writeStringToFile(link, newCustomName, "UTF-8");
                            }
                        }
                    } catch (IOException e) {
                        Toast.makeText(context, "There was a problem while renaming the file. Please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The header changes in place and loadModes refreshes sortedModes, but cards
                    // are not rebuilt, so card order stays as it was until setupList runs again.
                    card.getCardHeader().setTitle(newCustomName);
                    loadModes();
                    adapter.notifyDataSetChanged();
                    Utils.toggleSoftKeyboard(context, applySettingEdit);
                    renameDialog.dismiss();
                }
            }
        });
        renameDialog.show();
    }

    /**
     * Copies the names into a new list before sorting, so savedModes keeps the order Utils
     * returned. For example, [Work, Battery, Gaming] sorts to [Battery, Gaming, Work] in natural
     * String order, where uppercase letters sort before lowercase.
     */
    final void loadModes() {
        sortedModes = new ArrayList<>();
        savedModes = Utils.getPerAppModes(activity);

        for (int i = 0; i < savedModes.size(); i++) {
            sortedModes.add(savedModes.get(i));
        }
        Collections.sort(sortedModes);
    }

    /**
     * A new list each call, with one card per sorted name in that order; it must run before the
     * adapter is built from it.
     */
    private void createCards() {
        cards = new ArrayList<Card>();
        for (int i = 0; i < sortedModes.size(); i++) {
            ExpandableCard card = new ExpandableCard(getActivity());
            CardHeader title = new CardHeader(getActivity());
            title.setTitle(sortedModes.get(i));
            title.setButtonExpandVisible(true);



            card.addCardHeader(title);

            // The expand area receives this fragment, so it can reach the fragment's fields and
            // methods.
            CardExpand expand = new ExpandableOptionsCard(this, context, card);
            card.addCardExpand(expand);

            cards.add(card);
        }
    }

    /**
     * Shows an inflated empty message beside the list when the adapter has no items, and removes
     * the current empty view once items exist.
     */
    final void updateEmptyView() {
        if (cardList != null) {
            ViewGroup parent = (ViewGroup) cardList.getParent();
            View empty = cardList.getEmptyView();
            if (adapter.isEmpty()) {
                View emptyList = getActivity().getLayoutInflater().inflate(LayoutResources.empty_view_with_icon_layout, parent, false);
                ImageView emptyIcon = (ImageView) emptyList.findViewById(IdResources.image);
                TextView emptyMessage = (TextView) emptyList.findViewById(IdResources.message);
                if (emptyIcon != null)
                    emptyIcon.setImageDrawable(context.getResources().getDrawable(DrawableResources.ic_empty_modes));
                if (emptyMessage != null)
                    emptyMessage.setText(context.getResources().getString(StringResources.no_available_modes));
                parent.addView(emptyList);
                cardList.setEmptyView(emptyList);
            } else if (empty != null) {
                parent.removeView(empty);
            }
        }
    }

    /**
     * Builds new cards and a new adapter on every call; restoreModes relies on this to show the
     * modes it copied back.
     */
    private void setupList() {
        createCards();
        final CardArrayAdapter cardArrayAdapter = new CardArrayAdapter(getActivity(), cards);
        adapter = new ScaleInAnimationAdapter(cardArrayAdapter);
        cardList = (CardListView) getView().findViewById(IdResources.carddemo_list_gplaycard);
        if (cardList != null){
            adapter.setAbsListView(cardList);
            cardList.setAdapter(adapter);
        }

        updateEmptyView();
    }

    /**
     * Each mode file is copied into backupDir under the same name. A failed copy stops the backup
     * and is reported.
     */
    private void backupModes() {
        // Both directories are created first, so the copies below have a target and the source
        // path resolves.
        File backupDirFile = new File(backupDir);
        if (!backupDirFile.exists()) backupDirFile.mkdirs();

        File prefsDirFile = new File(prefsDir);
        if (!prefsDirFile.exists()) prefsDirFile.mkdirs();

        List<String> modes = Utils.getPerAppModes(activity);
        // With no modes the method returns without any toast.
        if (modes.size() > 0) {
            for (String mode : modes) {
                // prefsDir already ends with a slash, so this path has a double slash, which File
                // resolves the same as a single one.
                File currentFile = new File(prefsDir + "/" + mode + ".xml");
                // A mode without an XML file is skipped and does not stop the success toast.
                if (currentFile.exists()) {
                    File backedFile = new File(backupDir + "/" + mode + ".xml");
                    try {
                        // An existing backup with the same name is overwritten.
                        FileUtils.copyFile(currentFile, backedFile);
                    } catch (IOException e) {
                        Toast.makeText(context, "There was a problem while backing up your modes", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        } else {
            return;
        }
        Toast.makeText(context, "Successfully backed up all your modes", Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies every entry in backupDir into prefsDir under the same name, overwriting existing
     * files. It then reloads the modes and rebuilds the list, and reports whether every copy
     * succeeded.
     */
    private void restoreModes() {
        File prefsDirFile = new File(prefsDir);
        if (!prefsDirFile.exists()) prefsDirFile.mkdirs();

        File backupDirFile = new File(backupDir);
        if (!backupDirFile.exists()) backupDirFile.mkdirs();

        // File.listFiles gives null when the directory can't be listed; it is turned into an empty
        // list so the size check below covers both cases.
        File[] backups = new File(backupDir).listFiles();
        List<File> backedModes = backups == null ? Collections.<File>emptyList() : Arrays.asList(backups);
        boolean restored = true;

        // An empty or unlistable backup directory returns without a toast or reload.
        if (backedModes.size() > 0) {
            for (File backup : backedModes) {
                if (backup.exists()) {
                    // Names are kept, so backupDir/Gaming.xml goes to prefsDir/Gaming.xml.
                    File currentFile = new File(prefsDir + "/" + backup.getName());
                    try {
                        FileUtils.copyFile(backup, currentFile);
                    } catch (IOException e) {
                        // The failure is remembered, but the loop goes on with the remaining
                        // files.
                        restored = false;
                    }
                }
            }
        } else {
            return;
        }
        // The modes are reloaded before the list is rebuilt, so restored names get cards.
        loadModes();
        setupList();
        Toast.makeText(context, restored ? "Successfully loaded all your backed up modes"
                : "There was a problem while loading your backed up modes", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadModes();
        setupList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Values from the argument constructor take precedence; these only fill fields that are
        // still null.
        if (activity == null) {
            activity = getActivity();
        }
        if (context == null) {
            context = activity.getApplicationContext();
        }
        if (modesDir == null) {
            // For a package named x.y this gives /data/data/x.y/per_app_power_modes/.
            modesDir = String.format("/data/data/%s/per_app_power_modes/", activity.getPackageName());
        }
        if (prefsDir == null) {
            prefsDir = String.format("/data/data/%s/shared_prefs/", activity.getPackageName());
        }
        // Without this call onCreateOptionsMenu is not called for this fragment, and the backup
        // and load items never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuIdResources.backup_modes, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.demo_fragment_list_gplaycard, parent, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // modesDir and prefsDir are deliberately left set, and the rest too when a page of this
        // class has taken this one's place and uses them.
        if (Main.replacedByItsKind(this)) return;
        activity = null;
        context = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The two handled items return true to mark the event consumed; any other item goes to the
        // superclass.
        if (id == IdResources.backup_mode) {
            backupModes();
        } else if (id == IdResources.load_mode) {
            restoreModes();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
