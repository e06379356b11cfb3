/*
 * Shows the user's custom paths as expandable cards and lets the user add them. Each path is kept
 * as one file under customPathDir, where the file name is the display name and the file content is
 * the path. onCreate takes a listing of that directory, and onActivityCreated reads every file
 * into the static fileNames and filePaths lists and builds one card per entry before attaching the
 * adapter. The add dialog takes a path from a local broadcast sent after a pick in a file manager
 * dialog, writes a new file and appends to the lists and cards. CustomPathExpand reaches into the
 * same static lists and instance fields to delete.
 */
package com.cynetor.perappmodes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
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

import com.cynetor.perappmodes.IntentServices.CustomPathService;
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
import java.util.List;

import org.apache.commons.io.FileUtils;

@SuppressLint("ValidFragment")
public class CustomPathsFragment extends Fragment {
    /**
     * Stays null when the layout has no list with this id; setupList and updateEmptyView check for
     * that.
     */
    private CardListView cardList;
    /**
     * Listing of customPathDir taken once in onCreate. File.listFiles gives null when the
     * directory can't be listed, and loadCustomPaths then treats it as having no paths.
     */
    private File[] customPathFiles;
    /**
     * Wraps the card adapter with a scale-in animation. The add dialog and CustomPathExpand call
     * notifyDataSetChanged on it after changing cards.
     */
    ScaleInAnimationAdapter adapter;
    /**
     * One card per fileNames entry, in the same order; CustomPathExpand removes cards from it
     * directly.
     */
    ArrayList<Card> cards;
    /**
     * Set in onCreate, before any dialog or delete can build a file path from it.
     */
    File customPathDir;
    /**
     * Matches the CustomPathService.CUSTOM_PATH action and is rebuilt in every onCreate.
     */
    private static IntentFilter pathFilter;
    /**
     * Only the receiver made by the latest add dialog is held here. A new dialog unregisters it
     * before making its own, and onDestroy unregisters the last one.
     */
    private static BroadcastReceiver pathReceiver;
    /**
     * Set by the argument constructor, or by onCreate while still null. The dialogs and
     * CustomPathExpand read them.
     */
    static Activity activity = null;
    static Context context = null;
    private static int count = 0;
    /**
     * Parallel lists: index i of fileNames matches index i of filePaths. Both start empty and are
     * filled only when customPathFiles is non-null.
     */
    static List<String> filePaths, fileNames;

    /**
     * Empty constructor that the framework needs to recreate a fragment; in that case onCreate
     * fills activity and context.
     */
    public CustomPathsFragment() {
    }

    /**
     * The arguments go into static fields, so the latest instance built this way sets the values
     * every instance uses.
     */
    public CustomPathsFragment(Activity activity,  Context context, int count) {
        CustomPathsFragment.activity = activity;
        CustomPathsFragment.context = context;
        CustomPathsFragment.count = count;
    }

    /**
     * The header title is the name, which CustomPathExpand later uses as the file name, and the
     * location is stored as the card value. The card is only appended to cards, so callers that
     * add after setup must notify the adapter themselves.
     */
    private void addCard(String name, String location) {
        ExpandableCard card = new ExpandableCard(getActivity());
        CardHeader title = new CardHeader(getActivity());
        title.setTitle(name);
        title.setButtonExpandVisible(true);
        card.setValue(location);

        card.addCardHeader(title);
        CardExpand expand = new CustomPathExpand(this, context, card);
        card.addCardExpand(expand);
        cards.add(card);
    }

    /**
     * Adds or removes an empty message next to the list. With no items, a fresh view is inflated,
     * added to the list's parent and set as the list's empty view. With items, any current empty
     * view is removed from the parent. For example, deleting the last card adds the message, and
     * adding a card afterwards removes it.
     */
    final void updateEmptyView() {
        if (cardList != null) {
            ViewGroup parent = (ViewGroup) cardList.getParent();
            View empty = cardList.getEmptyView();
            if (adapter.isEmpty()) {
                // Inflated with the parent for its layout parameters but not attached, so the
                // addView below adds it exactly once.
                View emptyList = getActivity().getLayoutInflater().inflate(LayoutResources.empty_view_with_icon_layout, parent, false);
                ImageView emptyIcon = (ImageView) emptyList.findViewById(IdResources.image);
                TextView emptyMessage = (TextView) emptyList.findViewById(IdResources.message);
                if (emptyIcon != null)
                    emptyIcon.setImageDrawable(context.getResources().getDrawable(DrawableResources.ic_empty_tunables));
                if (emptyMessage != null)
                    emptyMessage.setText(context.getResources().getString(StringResources.no_custom_paths_msg));
                parent.addView(emptyList);
                cardList.setEmptyView(emptyList);
            } else if (empty != null) {
                parent.removeView(empty);
            }
        }
    }

    /**
     * Cards must exist before the adapter is built. The list is looked up in this page's own view,
     * not the activity's, where the page being replaced may still hold a list with the same id.
     */
    private void setupList() {
        createCards();
        final CardArrayAdapter cardArrayAdapter = new CardArrayAdapter(getActivity(), cards);
        adapter = new ScaleInAnimationAdapter(cardArrayAdapter);
        cardList = (CardListView) getView().findViewById(IdResources.carddemo_list_gplaycard);
        if (cardList != null) {
            adapter.setAbsListView(cardList);
            cardList.setAdapter(adapter);
        }

        updateEmptyView();
    }

    /**
     * Rebuilds both lists from the onCreate listing. For files A and B, fileNames becomes [A, B]
     * and filePaths gets each file's content from Utils.read, in the same order. Names are bare
     * file names, not full paths.
     */
    private void loadCustomPaths() {
        fileNames = new ArrayList<String>();
        filePaths = new ArrayList<String>();

        if (customPathFiles != null) {
            for (int x = 0; x < customPathFiles.length; x++) {
                fileNames.add(customPathFiles[x].getName());
                filePaths.add(Utils.read(customPathFiles[x].getAbsolutePath()));
            }
        }
    }

    private void createCards() {
        // A new list each call, so it must run before the adapter is built from it.
        cards = new ArrayList<Card>();
        for (int i = 0; i < fileNames.size(); i++) {
            addCard(fileNames.get(i), filePaths.get(i));
        }
    }

    /**
     * Shows a dialog with a name field and a path field. Tapping the path field opens
     * FileManagerDialog, and a broadcast on CUSTOM_PATH fills the path field. Add accepts the
     * input only if both fields are filled, the path exists and the name is not yet used; it then
     * saves the file and appends to fileNames, filePaths and cards.
     */
    private void showAddPathDialog(Activity activity, final Context context) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutResources.dialog_new_custom_path);
        final EditText mCustomNameEditText = (EditText) dialog.findViewById(IdResources.file_name_edit_text);
        final EditText mCustomPathEditText = (EditText) dialog.findViewById(IdResources.file_path_edit_text);
        if (pathReceiver != null) LocalBroadcastManager.getInstance(CustomPathsFragment.context).unregisterReceiver(pathReceiver);
        // Writes the broadcast's path extra into this dialog's path field.
        pathReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String filePath = intent.getStringExtra("path");
                mCustomPathEditText.setText(filePath);
            }
        };

        LocalBroadcastManager.getInstance(CustomPathsFragment.context).registerReceiver(pathReceiver, pathFilter);

        mCustomPathEditText.setClickable(true);
        mCustomPathEditText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The file manager starts browsing at the root directory, passed as the pwd
                // argument.
                Bundle args = new Bundle();
                args.putString("pwd", "/");

                FragmentManager fm = CustomPathsFragment.activity.getFragmentManager();
                FileManagerDialog fileManagerDialog = new FileManagerDialog(CustomPathsFragment.activity, CustomPathsFragment.context);
                fileManagerDialog.setArguments(args);
                // Retained so the file manager dialog keeps its state across configuration
                // changes.
                fileManagerDialog.setRetainInstance(true);
                fileManagerDialog.show(fm, "file_manager");
            }
        });
        Button mAddButton = (Button) dialog.findViewById(IdResources.add_custom_path);
        mAddButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog closes before the checks, so after any failing check below the user
                // sees a toast and must open the dialog again.
                dialog.dismiss();
                String file = mCustomNameEditText.getText().toString();
                String path = mCustomPathEditText.getText().toString();

                // Nothing is trimmed, so a single space counts as filled.
                if (file.equals("") || path.equals("")) {
                    Toast.makeText(context, "One of the fields its empty", Toast.LENGTH_SHORT).show();
                } else {
                    File newFile = new File(path);
                    // The path must exist on the device at this moment; otherwise the last toast
                    // below is shown and nothing is saved.
                    if (newFile.exists()) {
                        // Names are compared exactly, so Foo and foo count as different entries.
                        for (String tunable : fileNames) {
                            if (tunable.equals(file)) {
                                Toast.makeText(context, "You already have this custom tunable", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The name becomes the file name under customPathDir, and the path is
                        // stored as its UTF-8 content. A failed write is reported and adds no card.
                        File newCustomFile = new File(customPathDir + "/" + file);
                        try {
                            FileUtils.writeStringToFile(newCustomFile, path, "UTF-8");
                        } catch (IOException e) {
                            Toast.makeText(context, "The custom path couldn't be saved", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            Thread.sleep(25);
                        } catch (Exception ex) {

                        }
                        // Both lists grow at the same position before the card is added, so a
                        // later delete through CustomPathExpand finds the name and path at
                        // matching indexes.
                        fileNames.add(file);
                        filePaths.add(path);
                        addCard(file, path);
                        // The adapter already wraps cards, so notifying it is enough to show the
                        // new card; updateEmptyView then removes the empty message.
                        adapter.notifyDataSetChanged();
                        updateEmptyView();
                    } else {
                        Toast.makeText(context, "The file doesn't exist, please review your path for correctness", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        dialog.show();
    }

    private void showHelpDialog() {
        // Shows fixed HTML help text in a dialog without a title, built on the static activity.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutResources.dialog_custom_tunable_help);
        TextView mText = (TextView) dialog.findViewById(IdResources.message);
        mText.setText(Html.fromHtml("<b>What is this?</b><br>This feature allows " +
                "you to add new entries to the 'Create' section dynamically." +
                "<br><br><b>How do I do it?</b><br>It's very simple:<br>1 - You click the '+' button on the " +
                "ActionBar<br>2 - Add the name of your choice and then click in the 'Path' section<br>3 - After " +
                "its open you have to navigate to the tunable of your choice<br>4 - Click 'Fire it up' and voil\u00e1, " +
                "next time you open 'Create' you'll see your entry in the bottom of the list<br><br><b>How do I know " +
                "where are the tunables on the File Manager?</b><br>That varies a little bit. There are certain custom " +
                "Kernels that add custom tunables so you'll have to ask your Kernel developer on search on XDA, but for " +
                "example if you want to access the Governor tunables you navigate to:<br>/sys/devices/system/cpu/cpufreq/" +
                "'governor_name'/ and then you choose."));
        dialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lists must be loaded before setupList builds cards from them. getView is only
        // available here because onCreateView has already run.
        loadCustomPaths();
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
            context = getActivity().getApplicationContext();
        }
        pathFilter = new IntentFilter(CustomPathService.CUSTOM_PATH);

        // One particular package name gets its own folder, and every other package uses
        // per-app_modes, for example /sdcard/per-app_modes/per-app_custom_paths/.
        customPathDir = new File(String.format("/sdcard/%s/per-app_custom_paths/",
                activity.getPackageName().equals("com.acme.kernel")
                        ? "acme.kernel_updater" : "per-app_modes"));
        if (!customPathDir.exists()) customPathDir.mkdirs();
        // Read only once; later adds and deletes change the lists, not this array.
        customPathFiles = customPathDir.listFiles();

        // Without this call onCreateOptionsMenu is not called for this fragment, and the add and
        // help items never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuIdResources.add, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutResources.demo_fragment_list_gplaycard, parent, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the receiver of the latest add dialog from the local broadcast manager.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(pathReceiver);
        pathReceiver = null;
        // A page of this class that has taken this one's place uses them.
        if (Main.replacedByItsKind(this)) return;
        activity = null;
        context = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Help and add are handled here, but the superclass result is still returned in every
        // case.
        int id = item.getItemId();

        if (id == IdResources.help) {
            showHelpDialog();
        } else if (id == IdResources.add) {
            showAddPathDialog(activity, context);
        }

        return super.onOptionsItemSelected(item);
    }
}
