/*
 * Edits one note: a title, a rich-text HTML body, a list of Bible reference fields with
 * autocomplete, and a switch between a private and a public note. onCreate takes the note passed
 * in the intent, or none for a new note. initUI then fills the views and records a baseline hash
 * of the loaded note. Each reference row comes from createAutoCompleteTextView, whose text watcher
 * parses what is typed and swaps its suggestions between books, chapters and verses using the
 * Bible DAOs. Save, cancel, back and home all pass through confirmation dialogs into saveNote or
 * hasUnsavedChanges, and both copy the form into the shared `note` field. saveNote stores the note
 * locally, posts it to the server, sends sticky EventBus updates and finishes the activity.
 */
package com.evvano.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.MenuItemCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.PostUserShermonNoteEditConn;
import com.evvano.dao.BibleBookDAO;
import com.evvano.dao.BibleContentDAO;
import com.evvano.dao.ShermonNoteDAO;
import com.evvano.model.ListViewModel;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleBook;
import com.evvano.model.events.StickyShermonNoteUpdate;
import com.evvano.model.shermon.ShermonNoteModel;
import com.evvano.ui.adapter.BibleReferenceAdapter;
import com.evvano.utils.CalendarUtils;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.cocosw.bottomsheet.BottomSheet;
import com.facebook.CallbackManager;
import com.facebook.share.widget.ShareDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.EventBus;

import unnamed.ShermonNoteSyncCallback;

/**
 * The activity is its own click listener for the save, cancel and add-reference buttons. It is
 * also the ColorChooserDialog callback for both color buttons on the editor toolbar.
 */
public class ShermonNoteEditActivity
    extends AppCompatActivity
    implements View.OnClickListener, ColorChooserDialog.ColorCallback {

    /**
     * When checked, the note is public (content_type 1); when unchecked, it is private
     * (content_type 0). Its listener keeps the label next to it in step.
     */
    public SwitchCompat contentTypeSwitch;
    /**
     * Holds one horizontal row per reference. saveNote and hasUnsavedChanges read child 0 of each
     * row as the reference text field.
     */
    public LinearLayout referencesContainer;
    public EditText titleEditText;
    public RichEditor editor;

    /**
     * Books of the Bible version chosen in settings, loaded once in initUI. Every reference row
     * builds its book suggestions and resolves typed book names from this list.
     */
    public List<BibleBook> books;
    /**
     * Either the suggestion last picked in any reference row or the book resolved from typed text.
     * It is shared by all rows and is reset to null whenever a new row is created.
     */
    public ListViewModel selectedBook;
    /**
     * One value for the whole activity, not one per row. The text watchers rebuild suggestions
     * only when the mode they detect differs from this value.
     */
    public int referenceMode = 0; //0=Book , 1=Chapter , 2=Verse

    /**
     * Settings read from Evvano in onCreate; they supply the Bible version id, the user id and the
     * font size.
     */
    public SettingData settings;

    /**
     * Stays null for a new note until saveNote or hasUnsavedChanges creates one. After either
     * runs, the form values have been copied into it.
     */
    public ShermonNoteModel note = null;

    /**
     * Set by whichever color button opened the chooser, so onColorSelection knows whether to apply
     * the color to the text or to its background.
     */
    public boolean pickingTextColor = false;

    /**
     * The note's hash taken after loading in initUI and again after saving. For a new note it
     * keeps the int default of 0 until the first save.
     */
    public int savedContentHash;

    // Facebook sharing
    public CallbackManager callbackManager;
    public ShareDialog shareDialog;

    /**
     * Runs on the main looper, so messages sent from any thread can safely touch the progress
     * views.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            LinearLayout linProgressBar;
            TextView downloadTextView;
            // Codes 1 and 3 show the main progress overlay with a loading or a wait message, and 2
            // hides it. Codes 4 and 5 show and hide the comment progress overlay.
            if (msg.what == 1) {
                linProgressBar = findViewById(R.id.lin_progress_bar);
                downloadTextView = findViewById(R.id.downloadTextView);

                // bringToFront keeps the overlay drawn above sibling views that were added later.
                linProgressBar.bringToFront();
                linProgressBar.setVisibility(View.VISIBLE);

                String NewBibleVersion = getResources().getString(R.string.please_wait_loading_data);
                downloadTextView.setText(NewBibleVersion);
            } else if (msg.what == 2) {
                linProgressBar = findViewById(R.id.lin_progress_bar);
                linProgressBar.setVisibility(View.GONE);
            } else if (msg.what == 3) {
                linProgressBar = findViewById(R.id.lin_progress_bar);
                downloadTextView = findViewById(R.id.downloadTextView);

                linProgressBar.bringToFront();
                linProgressBar.setVisibility(View.VISIBLE);

                String NewBibleVersion = getResources().getString(R.string.please_wait);
                downloadTextView.setText(NewBibleVersion);
            } else if (msg.what == 4) {
                linProgressBar = findViewById(R.id.lin_progress_bar_comment);
                downloadTextView = findViewById(R.id.downloadTextViewComment);

                linProgressBar.bringToFront();
                linProgressBar.setVisibility(View.VISIBLE);

                String NewBibleVersion = getResources().getString(R.string.please_wait);
                downloadTextView.setText(NewBibleVersion);
            } else if (msg.what == 5) {
                linProgressBar = findViewById(R.id.lin_progress_bar_comment);
                linProgressBar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Reads the note to edit, loads settings and builds the UI, in that order, because initUI
     * depends on both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, or it will not apply
        // to the views being inflated.
        setTheme(Evvano.THEME);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shermon_note_edit);

        // get sent intent data
        Bundle extras = getIntent().getExtras();
        // Without extras, or without a "data" parcelable, note stays null and the screen starts a
        // new note.
        if (extras != null) {
            note = (ShermonNoteModel) extras.getParcelable("data");
        }

        settings = Evvano.getSettings();

        initUI();
    }

    /**
     * Wires the buttons, loads the books, fills the fields from an existing note, adds one empty
     * reference row, and configures the editor and its toolbar. The baseline hash is taken last,
     * once the note has been read.
     */
    public void initUI() {
        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }

        AppCompatButton btnSave = findViewById(R.id.btnSave);
        btnSave.setOnClickListener(this);

        AppCompatButton btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        ScrollView scrollView;
        LinearLayout cardContainer;

        // settings.font_size holds text; if it is not numeric, Integer.parseInt throws
        // NumberFormatException.
        int fontSize = Integer.parseInt(settings.font_size);

        scrollView = findViewById(R.id.scrollView);
        cardContainer = findViewById(R.id.cardContainer);
        // The card background follows the theme: a light card for ThemeLight and a dark card for
        // any other theme.
        if (Evvano.THEME == R.style.ThemeLight) {
            if (cardContainer != null) {
                cardContainer.setBackgroundResource(R.drawable.card_bg);
            }
        } else {
            if (cardContainer != null) {
                cardContainer.setBackgroundResource(R.drawable.card_bg_dark);
            }
        }

        referencesContainer = findViewById(R.id.containerReferences);
        titleEditText = findViewById(R.id.txtTitle);
        final TextView contentTypeLabel = findViewById(R.id.lblContentType);

        contentTypeSwitch = findViewById(R.id.switchContentType);
        // The listener only updates the label. The stored content_type is read from the switch
        // state each time the note is saved or checked for changes.
        contentTypeSwitch.setSwitchPadding(40);
        contentTypeSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    contentTypeLabel.setText(getString(R.string.content_type_public_note));
                } else {
                    contentTypeLabel.setText(getString(R.string.content_type_private_note));
                }
            }
        });

        editor = findViewById(R.id.editor);

        // get all bible_books
        books = BibleBookDAO.findAll(settings.bible_version_id);

        if (note != null) {
            // set title
            titleEditText.setText(note.title);

            // setChecked fires the listener only when the state changes, so the label is set
            // explicitly below as well, to cover an unchanged private note.
            contentTypeSwitch.setChecked((note.content_type == 1));
            if (note.content_type == 1) {
                contentTypeLabel.setText(getString(R.string.content_type_public_note));
            } else {
                contentTypeLabel.setText(getString(R.string.content_type_private_note));
            }

            // set references
            if (note.references != null && note.references.length > 0) {
                // Each stored reference becomes its own row. Passing focus false keeps the
                // keyboard from jumping to these rows while the screen loads.
                for (String reference : note.references) {
                    LinearLayout linearLayout =
                        createAutoCompleteTextView("txtReferences", reference, "", false);
                    referencesContainer.addView(linearLayout);
                }
            }

            // set note content
            editor.setHtml(note.content);
        } else {
            // A new note starts private, which matches the switch's unchecked default.
            contentTypeLabel.setText(getString(R.string.content_type_private_note));
        }

        // One empty row is always appended, after any loaded references, so the user has a field
        // ready to type into.
        LinearLayout linearLayout =
            createAutoCompleteTextView("txtReferences", "", "", false);
        referencesContainer.addView(linearLayout);

        TextView lblReferences = findViewById(R.id.lblReferences);
        lblReferences.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        Button btnAddReference = findViewById(R.id.btnAddReference);
        btnAddReference.setOnClickListener(this);

        // These are the library's RichEditor settings; the height and font size are in the
        // editor's own units.
        editor.setEditorHeight(200);
        editor.setEditorFontSize(22);
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder(getString(R.string.Enter_your_note));

        // Each toolbar button calls one RichEditor formatting command on the current selection.
        findViewById(R.id.action_undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.undo();
            }
        });

        findViewById(R.id.action_redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.redo();
            }
        });

        findViewById(R.id.action_bold).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setBold();
            }
        });

        findViewById(R.id.action_italic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setItalic();
            }
        });

        findViewById(R.id.action_subscript).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setSubscript();
            }
        });

        findViewById(R.id.action_superscript).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setSuperscript();
            }
        });

        findViewById(R.id.action_strikethrough).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setStrikeThrough();
            }
        });

        findViewById(R.id.action_underline).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setUnderline();
            }
        });

        findViewById(R.id.action_heading1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(1);
            }
        });

        findViewById(R.id.action_heading2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(2);
            }
        });

        findViewById(R.id.action_heading3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(3);
            }
        });

        findViewById(R.id.action_heading4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(4);
            }
        });

        findViewById(R.id.action_heading5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(5);
            }
        });

        findViewById(R.id.action_heading6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(6);
            }
        });

        findViewById(R.id.action_txt_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the dialog opens; the chosen color arrives later in
                // onColorSelection.
                pickingTextColor = true;
                new ColorChooserDialog.Builder(ShermonNoteEditActivity.this, R.string.Choose_Color)
                    .allowUserColorInput(false)

                    .accentMode(false)
                    .doneButton(R.string.ok)
                    .cancelButton(R.string.cancel)
                    .backButton(R.string.back)
                    .dynamicButtonColor(true)
                    .show(getSupportFragmentManager());
            }
        });

        // This button uses the same chooser as the text color button, but clears the flag so the
        // color is used as a background highlight.
        findViewById(R.id.action_bg_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingTextColor = false;
                new ColorChooserDialog.Builder(ShermonNoteEditActivity.this, R.string.Choose_Color)
                    .allowUserColorInput(false)

                    .accentMode(false)
                    .doneButton(R.string.ok)
                    .cancelButton(R.string.cancel)
                    .backButton(R.string.back)
                    .dynamicButtonColor(true)
                    .show(getSupportFragmentManager());
            }
        });

        findViewById(R.id.action_indent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setIndent();
            }
        });

        findViewById(R.id.action_outdent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setOutdent();
            }
        });

        findViewById(R.id.action_align_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setAlignLeft();
            }
        });

        findViewById(R.id.action_align_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setAlignCenter();
            }
        });

        findViewById(R.id.action_align_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setAlignRight();
            }
        });

        findViewById(R.id.action_blockquote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setBlockquote();
            }
        });

        // For a new note the hash stays 0, so hasUnsavedChanges handles an untouched new note
        // through its empty-form check instead.
        if (note != null) {
            savedContentHash = note.hashCode();
        }
    }

    /**
     * The share action (id 40) appears only when editing an existing note. A new note gets an
     * empty menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (note != null) {
            MenuItem menuSave =
                menu.add(0, 40, 40, getString(R.string.share))
                    .setIcon(R.drawable.ic_share_white_48dp);
            MenuItemCompat.setShowAsAction(menuSave, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return true;
    }

    /**
     * Item 40 opens a bottom sheet of share options titled with the note's title, handled by
     * ShermonNoteEditShareListener. Home runs the same unsaved-changes check as back. Every item
     * is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 40:
                if (note != null) {
                    // share this note
                    BottomSheet bottomSheet =
                        new BottomSheet.Builder(this)
                            .title(note.title)
                            .sheet(R.menu.menu_action_devotional)
                            .listener(new ShermonNoteEditShareListener(this))
                            .show();
                }

                break;
            default:
                if (menuItem.getItemId() == android.R.id.home) {
                    confirmExit();
                }
        }

        return true;
    }

    /**
     * Back does not close the screen directly; it goes through confirmExit so unsaved edits can be
     * kept.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Colors picked in accent mode are ignored; the flag decides between text color and background
     * color.
     */
    @Override
    public void onColorSelection(ColorChooserDialog dialog, int selectedColor) {
        if (!dialog.isAccentMode()) {
            if (pickingTextColor) {
                editor.setTextColor(selectedColor);
            } else {
                editor.setTextBackgroundColor(selectedColor);
            }
        }
    }

    /**
     * Dismissing the chooser does nothing, and pickingTextColor keeps its last value until a color
     * button sets it again.
     */
    @Override
    public void onColorChooserDismissed(@NonNull ColorChooserDialog dialog) {

    }

    /**
     * Builds one reference row: an AutoCompleteTextView with weight 1 that fills the width,
     * followed by a trash button. The id becomes the field's tag, which saveNote and
     * hasUnsavedChanges look for. A null text leaves the field empty. When focus is true, the new
     * field requests focus.
     */
    public LinearLayout createAutoCompleteTextView(String id,
        String text,
        String hint,
        boolean focus) {
        LinearLayout.LayoutParams linEditParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setLayoutParams(linEditParams);

        LinearLayout.LayoutParams textParams =
            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.weight = 1;

        // The suggestion list starts in book mode, with every book listed twice, once under its
        // short name and once under its full name, so either form can be typed.
        AutoCompleteTextView dd = new AutoCompleteTextView(this);

        ArrayList<ListViewModel> bookWithChapters = new ArrayList<>();
        for (BibleBook book : books) {
            bookWithChapters.add(new ListViewModel(String.valueOf(book.book_number),
                book.short_name,
                "0"));
            bookWithChapters.add(new ListViewModel(String.valueOf(book.book_number),
                book.name,
                "0"));
        }
        final BibleReferenceAdapter dataAdapter =
            new BibleReferenceAdapter(this, bookWithChapters);
        dd.setAdapter(dataAdapter);
        // A threshold of 1 shows suggestions from the first typed character.
        dd.setThreshold(1);
        dd.setHint(hint);
        dd.setImeOptions(EditorInfo.IME_ACTION_DONE);
        dd.setSingleLine(true);
        if (text != null) {
            dd.setText(text);
        }
        // The tag has to stay "txtReferences", or the save and change-check loops will skip this
        // field.
        dd.setTag(id);

        if (focus) {
            dd.requestFocus();
        }

        dd.setLayoutParams(textParams);
        // Creating a row clears any book picked earlier from another row.
        selectedBook = null;
        // Picking a suggestion records its model as the current book, with the book number as its
        // id.
        dd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                View view,
                int index,
                long id) {
                final ListViewModel _item =
                    (ListViewModel) ((BibleReferenceAdapter) parent.getAdapter()).getItem(index);
                selectedBook = _item;
            }
        });

        // Each edit re-parses the whole field and, when the detected mode changes, refills this
        // field's adapter with books, chapters or verses.
        dd.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Parts found in the text. The separator defaults to ":", for text that has a
                // chapter but no separator.
                int modeCheck = 0; //0=Book , 1=Chapter , 2=Verse
                String StrBook = "";
                String StrSpace = "";
                String StrColon = ":";
                String StrChapter = "";

                String newString = charSequence.toString();

                int posXX = newString.lastIndexOf(" ");

                // Group 1 is an optional "1 ", "2 " or "3 " prefix. Group 2 is the book name, or
                // one of the listed multi-word names. Group 3 is the spaces that follow. Group 4
                // is a required chapter of 1 to 3 digits. Group 5 is an optional ":" or "-"
                // separator. Group 6 is a verse or a verse range. Group 7 is the end of that
                // range. For example, "John 3:16" gives group2 "John", group3 " ", group4 "3",
                // group5 ":" and group6 "16".
                Pattern pattern =
                    Pattern.compile(
                        "([123]\\u0020){0,1}([A-Z]{1}[a-zA-Z\\-]*\\.{0,1}|Kisah\\sPara\\sRasul|Kidung\\sAgung|Song\\sof\\sSongs|Song\\sof\\sSolomon)(\\u0020*)(\\d{1,3})(\\u0020*[\\:\\-]\\u0020*){0,1}(\\d{1,3}(\\-\\d{1,3}){0,1}){0,1}");
                Matcher matcher = pattern.matcher(newString);
                // Text with no chapter number, such as "John", never matches, so the mode stays 0
                // (book). When the text holds several matches, each one in turn sets the parts, so
                // the last match decides the mode.
                while (matcher.find()) {
                    int lastLength = matcher.start();
                    lastLength++;

                    // The pattern has seven groups, so this check always passes.
                    if (matcher.groupCount() > 6) {
                        // A verse makes the mode 2. A chapter alone makes it 1; for example, "John
                        // 3" and "John 3-" both give 1, because group 6 is null in both.
                        if (matcher.group(6) != null) {
                            modeCheck = 2; //Verse
                        } else if (matcher.group(4) != null) {
                            modeCheck = 1; //Chapter
                        } else if (matcher.group(2) != null) {
                            modeCheck = 0; //Book
                        }

                        // The numeric prefix is kept with the name, so "1 John 2" resolves the
                        // book "1 John".
                        if (matcher.group(1) != null) {
                            StrBook = matcher.group(1);
                        }
                        StrBook += matcher.group(2);
                        if (matcher.group(3) != null) {
                            StrSpace = matcher.group(3);
                        }
                        if (matcher.group(5) != null) {
                            StrColon = matcher.group(5);
                        }
                        if (matcher.group(4) != null) {
                            StrChapter = matcher.group(4).trim();
                        }
                    }

                    String _arr = matcher.group();
                }

                // If the mode is unchanged, the current suggestions are kept. Moving from "John
                // 3:1" to "John 3:16" therefore does not query the database again.
                if (referenceMode != modeCheck) {
                    ArrayAdapter adapter = (ArrayAdapter) dd.getAdapter();

                    // Back to book mode: the adapter is refilled with the same short-name and
                    // full-name pairs the row started with.
                    if (modeCheck == 0) {
                        referenceMode = modeCheck; //Book

                        adapter.clear();

                        for (BibleBook book : books) {
                            adapter.add(new ListViewModel(String.valueOf(book.book_number),
                                book.short_name,
                                "0"));
                            adapter.add(new ListViewModel(String.valueOf(book.book_number),
                                book.name,
                                "0"));
                        }
                    } else if (modeCheck == 1) {
                        // Chapter mode needs the book again. It is looked up from the typed name
                        // rather than taken from the picked suggestion.
                        referenceMode = modeCheck; //Chapter

                        selectedBook = null;
                        if (selectedBook == null) {
                            // The typed name is matched case-insensitively against each book's
                            // full name or short name, and the first match wins. Only the book
                            // number (the id) is used after this.
                            for (BibleBook book_ : books) {
                                if (book_.name.equalsIgnoreCase(StrBook)) {
                                    selectedBook =
                                        new ListViewModel(String.valueOf(book_.book_number),
                                            book_.short_name,
                                            "0");
                                    break;
                                } else if (book_.short_name.equalsIgnoreCase(StrBook)) {
                                    selectedBook =
                                        new ListViewModel(String.valueOf(book_.book_number),
                                            book_.name,
                                            "0");
                                    break;
                                }
                            }
                        }

                        // If no book matches, or the book has 0 chapters, the previous suggestions
                        // stay. Otherwise, for "John 3" with 21 chapters, the list becomes "John
                        // 1" through "John 21".
                        if (selectedBook != null) {
                            int getChapterCount =
                                BibleContentDAO.getChapterCount(Integer.parseInt(selectedBook.getId()),
                                    settings.bible_version_id);
                            if (getChapterCount > 0) {
                                adapter.clear();
                                for (int i = 1; i <= getChapterCount; i++) {
                                    adapter.add(new ListViewModel(selectedBook.getId(),
                                        StrBook + StrSpace + i,
                                        String.valueOf(i)));
                                }
                            }
                        }
                    } else if (modeCheck == 2) {
                        // Verse mode resolves the book the same way. The separator then chooses
                        // between a chapter range and a verse list.
                        referenceMode = modeCheck; //Verse

                        selectedBook = null;
                        if (selectedBook == null) {
                            for (BibleBook book_ : books) {
                                if (book_.name.equalsIgnoreCase(StrBook)) {
                                    selectedBook =
                                        new ListViewModel(String.valueOf(book_.book_number),
                                            book_.short_name,
                                            "0");
                                    break;
                                } else if (book_.short_name.equalsIgnoreCase(StrBook)) {
                                    selectedBook =
                                        new ListViewModel(String.valueOf(book_.book_number),
                                            book_.name,
                                            "0");
                                    break;
                                }
                            }
                        }

                        if (selectedBook != null) {
                            // A "-" separator means a chapter range. For example, "John 3-4" gives
                            // StrChapter "3", so the list runs from "John 3-4" up to the last
                            // chapter.
                            int indexNew = StrColon.indexOf("-");
                            if (indexNew >= 0) {
                                referenceMode = modeCheck; //Verse

                                int getChapterCount =
                                    BibleContentDAO.getChapterCount(Integer.parseInt(selectedBook.getId()),
                                        settings.bible_version_id);
                                if (getChapterCount > 0) {
                                    adapter.clear();
                                    // The range starts one after the typed chapter, so a range can
                                    // never end before it begins.
                                    for (int i = Integer.parseInt(StrChapter) + 1;
                                         i <= getChapterCount;
                                         i++) {
                                        adapter.add(new ListViewModel(selectedBook.getId(),
                                            StrBook
                                                + StrSpace
                                                + StrChapter
                                                + StrColon
                                                + i,
                                            String.valueOf(i)));
                                    }
                                }
                            } else {
                                // A ":" separator lists every verse of the typed chapter. For
                                // example, "John 3:16" offers "John 3:1" through "John 3:N", where
                                // N is the chapter's verse count.
                                int getVerseCount =
                                    BibleContentDAO.getVerseCount(Integer.parseInt(selectedBook.getId()),
                                        Integer.parseInt(StrChapter),
                                        settings.bible_version_id);
                                if (getVerseCount > 0) {
                                    adapter.clear();
                                    for (int i = 1; i <= getVerseCount; i++) {
                                        adapter.add(new ListViewModel(selectedBook.getId(),
                                            StrBook + StrSpace + StrChapter + StrColon + i,
                                            String.valueOf(i)));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The trash button sits to the right of the weighted field and keeps its natural size.
        LinearLayout.LayoutParams imageParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        ImageButton imageButton = new ImageButton(this);
        imageButton.setLayoutParams(imageParams);
        imageButton.setImageResource(R.drawable.icon_trash);
        imageButton.setBackgroundColor(Color.TRANSPARENT);
        // The field must be added before the button, because the save and change-check loops read
        // the text from child 0.
        imageButton.setOnClickListener(new RemoveParentViewListener());

        linearLayout.addView(dd);
        linearLayout.addView(imageButton);

        return linearLayout;
    }

    /**
     * Save always asks for confirmation, with wording that depends on whether the note will be
     * shared. Cancel asks only when hasUnsavedChanges reports edits. Add reference appends a new
     * row and focuses it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSave:
                String note_confirmation_message = "";
                if (contentTypeSwitch.isChecked()) {
                    note_confirmation_message =
                        getString(R.string.are_you_sure_to_share_this_note_to_others);
                } else {
                    note_confirmation_message =
                        getString(R.string.are_you_sure_to_save_this_note);
                }

                new MaterialDialog.Builder(this)
                    .content(note_confirmation_message)
                    .positiveText(R.string.yes)
                    .negativeText(R.string.no)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog,
                            @NonNull DialogAction which) {
                            saveNote(ShermonNoteEditActivity.this);
                        }
                    })
                    .show();

                break;

            case R.id.btnCancel:
                // hasUnsavedChanges also copies the form into note, so after this call note is
                // never null, even for a new note.
                if (hasUnsavedChanges()) {
                    new MaterialDialog.Builder(this)
                        .content(R.string.are_you_sure_to_discard_this_note)
                        .positiveText(R.string.yes)
                        .negativeText(R.string.no)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog,
                                @NonNull DialogAction which) {
                                finish();
                            }
                        })
                        .show();
                } else {
                    finish();
                }

                break;

            case R.id.btnAddReference:
                LinearLayout linearLayout =
                    createAutoCompleteTextView("txtReferences", "", "", true);
                referencesContainer.addView(linearLayout);

                break;
        }
    }

    /**
     * Copies the form into the activity's note, creating a new note with id 0, the current user
     * and a creation timestamp if there is none. It stops with a dialog when the HTML body is
     * empty. Otherwise it stores the note, uploads it, notifies listeners and closes the screen.
     * It is static and takes the activity, so every dialog callback can call it the same way.
     */
    public static void saveNote(ShermonNoteEditActivity activity) {
        if (activity.note == null) {
            activity.note = new ShermonNoteModel();
            activity.note.shermon_note_id = 0;
            activity.note.user_id = activity.settings.user_id;
            activity.note.created =
                CalendarUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss");
        }
        // The title and body are assigned before the empty check, so a refused save still leaves
        // them in note.
        activity.note.title = activity.titleEditText.getText().toString();
        activity.note.content = activity.editor.getHtml();
        // A note with a title or references but an empty body is not saved; the screen stays open.
        if (activity.note.content == null || activity.note.content.equals("")) {
            Utils.showMaterialDialog(activity, activity.getString(R.string.Please_enter_any_note_first));
            return;
        }

        // parse the references
        List<String> referenceContents = new ArrayList<>();
        // Blank reference fields are skipped, and so is any row whose first child is not a tagged
        // AutoCompleteTextView. The text is kept untrimmed.
        int childCount = activity.referencesContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View referenceChild = activity.referencesContainer.getChildAt(i);
            if (referenceChild instanceof LinearLayout) {
                LinearLayout referenceLinearLayout = (LinearLayout) referenceChild;
                if (referenceLinearLayout.getChildAt(0) instanceof AutoCompleteTextView) {
                    AutoCompleteTextView childChild =
                        (AutoCompleteTextView) (referenceLinearLayout.getChildAt(0));
                    Object tag = childChild.getTag();
                    if (tag != null && tag.equals("txtReferences")) {
                        if (childChild.getText() != null &&
                            !childChild.getText().toString().trim().equals("")) {
                            referenceContents.add(childChild.getText().toString());
                        }
                    }
                }
            }
        }
        // The references are kept both as an array and as a single newline-joined string. For
        // example, ["John 3:16", "Ps 23"] becomes "John 3:16\nPs 23".
        activity.note.references = referenceContents.toArray(new String[referenceContents.size()]);
        activity.note.reference_list =
            StringUtils.implode("\n", activity.note.references);

        activity.note.content_type = ((activity.contentTypeSwitch.isChecked()) ? 1 : 0);
        // The note is marked unsynced before the local insert. The server upload runs afterwards
        // with ShermonNoteSyncCallback.
        activity.note.is_sync = false;

        // The note is written locally first, so it is stored even if the upload started next
        // fails.
        ShermonNoteDAO.insert(activity.note);

        // upload this note to the server
        new PostUserShermonNoteEditConn(activity.getApplicationContext(),
            activity.settings.user_id,
            activity.note,
            new ShermonNoteSyncCallback(activity)).execute();
        Utils.notifyTheUserLong(activity, activity.getString(R.string.Shermon_note_was_saved));

        // Sticky update 10010 is posted for every note; public notes (content_type 1) also get
        // 10011. For a new note, both carry the note's id as it stands at this point, 0 if nothing
        // has replaced it.
        if (activity.note.content_type == 0) {
            EventBus.getDefault()
                .postSticky(new StickyShermonNoteUpdate(10010,
                    activity.note.shermon_note_id,
                    ""));
        } else {
            EventBus.getDefault().postSticky(new StickyShermonNoteUpdate(10010, activity.note
                .shermon_note_id, ""));
            EventBus.getDefault().postSticky(new StickyShermonNoteUpdate(10011,
                activity.note.shermon_note_id, ""));
        }

        // The baseline is refreshed before finishing, so a later change check in this activity
        // sees no edits.
        activity.savedContentHash = activity.note.hashCode();
        activity.finish();
    }

    /**
     * With no edits, the screen simply closes. With edits, yes saves: directly for a private note,
     * or after a second confirmation for a public one, where no discards. No on the first dialog
     * discards the edits and closes.
     */
    public final void confirmExit() {
        if (hasUnsavedChanges()) {
            new MaterialDialog.Builder(this)
                .content(R.string.Shermon_note_was_modified_do_you_want_to_save_the_changes)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                        @NonNull DialogAction which) {
                        // Making a note public needs its own confirmation, just as it does when
                        // the save button is pressed.
                        if (contentTypeSwitch.isChecked()) {
                            String share_confirmation_message =
                                getString(R.string.are_you_sure_to_share_this_note_to_others);

                            new MaterialDialog.Builder(ShermonNoteEditActivity.this)
                                .content(share_confirmation_message)
                                .positiveText(R.string.yes)
                                .negativeText(R.string.no)
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                                        saveNote(ShermonNoteEditActivity.this);
                                    }
                                })
                                .onNegative(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog,
                                        @NonNull DialogAction which) {
                                        finish();
                                    }
                                })
                                .show();
                        } else {
                            saveNote(ShermonNoteEditActivity.this);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog,
                        @NonNull DialogAction which) {
                        finish();
                    }
                })
                .show();
        } else {
            finish();
        }
    }

    /**
     * Copies the title, body, references and type from the form into note, creating it if needed,
     * then compares its hash with the baseline. A new note that is still completely empty and
     * private reports no changes. For a new note with only a title typed, it compares the hash
     * with 0, so the result is normally true.
     */
    public final boolean hasUnsavedChanges() {
        // Whether the note is new has to be captured before the lines below create a note, since
        // after that note is never null.
        boolean isNewNote = (note == null);
        if (note == null) {
            note = new ShermonNoteModel();
            note.shermon_note_id = 0;
            note.user_id = settings.user_id;
            note.created =
                CalendarUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss");
        }
        // The title is copied only when the field has text. Otherwise note keeps its previous
        // title.
        if (titleEditText.getText() != null) {
            note.title = titleEditText.getText().toString();
        }
        note.content = editor.getHtml();

        // parse the references
        List<String> referenceContents = new ArrayList<>();
        // This uses the same reference collection as saveNote, so both compare and store the same
        // values.
        int childCount = referencesContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View referenceChild = referencesContainer.getChildAt(i);
            if (referenceChild instanceof LinearLayout) {
                LinearLayout referenceLinearLayout = (LinearLayout) referenceChild;
                if (referenceLinearLayout.getChildAt(0) instanceof AutoCompleteTextView) {
                    AutoCompleteTextView childChild =
                        (AutoCompleteTextView) (referenceLinearLayout.getChildAt(0));
                    Object tag = childChild.getTag();
                    if (tag != null && tag.equals("txtReferences")) {
                        if (childChild.getText() != null &&
                            !childChild.getText().toString().trim().equals("")) {
                            referenceContents.add(childChild.getText().toString());
                        }
                    }
                }
            }
        }
        note.references = referenceContents.toArray(new String[referenceContents.size()]);
        note.reference_list = StringUtils.implode("\n", note.references);

        note.content_type = ((contentTypeSwitch.isChecked()) ? 1 : 0);

        // check the content
        if (isNewNote && (note.title == null || note.title.isEmpty())
            && (note.content == null || note.content.isEmpty())
            && note.references.length == 0 && note.content_type == 0) {
            // Only an untouched new note gets here. An existing note always falls through to the
            // hash comparison.
            return false;
        }
        return (savedContentHash != note.hashCode());
    }

    /**
     * Builds plain text for sharing. It has the title line (only when share is true), a
     * "References:" line, a dashed rule, the body followed by another rule when the body is not
     * empty, a blank line and an "Author:" line with note.name. note.content must not be null,
     * because equalsIgnoreCase is called on it.
     */
    public String getShareContentLong(ShermonNoteModel note, boolean share) {
        String strShare = "";

        if (share) {
            strShare += note.title + "\r\n";
        }

        // The references are joined with "\n", while the other lines end in "\r\n".
        if (note.references != null && note.references.length > 0) {
            strShare +=
                getResources().getString(R.string.References) +
                    ": " +
                    StringUtils.implode("\n", note.references) +
                    "\r\n";
        }
        strShare += "------------------------------------------------------------------\r\n";
        if (!note.content.equalsIgnoreCase("")) {
            strShare += note.content + "\r\n";
            strShare += "------------------------------------------------------------------\r\n";
        }
        strShare += "\r\n";
        strShare += getResources().getString(R.string.Author) + ": " + note.name;

        return strShare;
    }

    /**
     * Request 1000 with RESULT_OK asks a logged-in user (user_id > 0) to continue what they were
     * doing. Any other request code hides the main progress overlay and goes to callbackManager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result other than RESULT_OK for request 1000 is ignored without any message.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                if (Evvano.getSettings().user_id > 0) {
                    Utils.notifyTheUserLong(this, getString(R.string.please_continue_your_action));
                }
            }
        } else {
            // hide the progress bar and forward the result to Facebook
            uiHandler.sendMessage(uiHandler.obtainMessage(2));
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
