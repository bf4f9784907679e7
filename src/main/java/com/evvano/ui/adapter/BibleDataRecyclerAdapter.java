/*
 * RecyclerView form of the chapter display. getItemViewType maps content_type 1 to verse rows and
 * everything else to pericope rows; onCreateViewHolder inflates the matching layout and
 * onBindViewHolder fills it. Verse rows pick black or white text from the background they end up
 * with (theme, selection or bookmark color judged by isColorDark) and pass that color to
 * tiledVerseDisplay, which parses the same inline markers as the list adapter. Taps on a verse row
 * go to the listener set through setOnItemClickListener, and taps on a parallel reference reopen
 * BibleActivity.
 */
package com.evvano.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import androidx.recyclerview.widget.RecyclerView;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.bible.BibleContent;
import com.evvano.model.bible.BibleData;
import com.evvano.ui.activity.BibleActivity;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;

import java.util.List;

public class BibleDataRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final List<BibleData> items;
    /**
     * Captured once at construction; it decides text color for rows with no selection or bookmark
     * color.
     */
    public final boolean darkTheme;
    public final int selectedColor;
    public Activity activity;
    public final int baseIndent;
    /**
     * Final, so it keeps the color chosen at construction, while fontSize can be changed through
     * setFontSize.
     */
    public final int highlightColor;

    /**
     * Left paddings in pixels for marker levels 1 to 4. At density 2.0 they are 0, 40, 60 and 80
     * px; level 2 equals baseIndent.
     */
    public final int indentLevel1;
    public final int indentLevel2;
    public final int indentLevel3;
    public final int indentLevel4;
    /**
     * Size in sp from the font_size setting; a non-numeric setting makes the constructor throw.
     */
    public int fontSize;
    /**
     * Null until setOnItemClickListener is called; verse taps are ignored while it is null.
     */
    public OnItemClickListener itemClickListener;

    public BibleDataRecyclerAdapter(Activity activity, List<BibleData> items) {
        this.activity = activity;
        this.items = items;

        this.activity = activity;
        darkTheme = Evvano.THEME == R.style.ThemeDark;
        fontSize = Integer.parseInt(Evvano.getSettings().font_size);
        selectedColor = activity.getResources().getColor(R.color.colorPrimary);

        final DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final float density = metrics.density;
        baseIndent = (int) (20f * density);
        indentLevel1 = (int) (0f * density);
        indentLevel2 = baseIndent;
        indentLevel3 = (int) (30f * density);
        indentLevel4 = (int) (40f * density);

        if (Evvano.THEME == R.style.ThemeDark) {
            highlightColor = 0xfffcbcbc;
        } else {
            highlightColor = 0xffd30203;
        }
    }

    /**
     * Finds its three child views once, when the holder is created, so binding does no lookups.
     */
    public class MyContentViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout listContainer = null;
        public LinearLayout verseContainer = null;
        public TextView txtVerseNumber = null;

        public MyContentViewHolder(View itemView) {
            super(itemView);

            listContainer = itemView.findViewById(R.id.listContainer);
            verseContainer = itemView.findViewById(R.id.verseContainer);
            txtVerseNumber = itemView.findViewById(R.id.txtVerseNumber);
        }
    }

    /**
     * Holds the heading and parallel-reference views of a pericope row.
     */
    public class MyPericopeViewHolder extends RecyclerView.ViewHolder {
        public TextView textPericope = null;
        public TextView textParallel = null;

        public MyPericopeViewHolder(View itemView) {
            super(itemView);
            textPericope = itemView.findViewById(R.id.textPericope);
            textParallel = itemView.findViewById(R.id.textParallel);
        }
    }

    /**
     * Returns 0 for verses (content_type 1) and 1 for anything else; onCreateViewHolder depends on
     * this mapping.
     */
    @Override
    public int getItemViewType(int position) {
        final BibleData bibleData = items.get(position);

        if (bibleData.content_type == 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v;

        if (viewType == 0) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bible_content_list_item, viewGroup, false);
            return new MyContentViewHolder(v);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bible_pericope_item, viewGroup, false);
            return new MyPericopeViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BibleData bibleData = items.get(position);

        if (bibleData.content_type == 1) {
            // The instanceof check keeps a verse item from being bound into a pericope holder; on
            // a mismatch, the row is left as it was.
            if (holder instanceof MyContentViewHolder) {
                final MyContentViewHolder holder1 = (MyContentViewHolder) holder;
                // apply background
                boolean isDarkBackground = darkTheme;
                // Selection forces white text on selectedColor, whatever the theme.
                if (bibleData.isSelected) {
                    // set background on selected
                    isDarkBackground = true;
                    holder1.listContainer.setBackgroundColor(selectedColor);
                } else {
                    // If parsing throws, the first parseInt fails before isDarkBackground is
                    // assigned. The text then keeps the theme's color and the background turns
                    // transparent.
                    if (bibleData.bookmark_color != null && !bibleData.bookmark_color.equals("")) {
                        try {
                            isDarkBackground = isColorDark(Integer.parseInt(bibleData.bookmark_color));
                            holder1.listContainer.setBackgroundColor(Integer.parseInt(bibleData.bookmark_color));
                        } catch (Exception ignored) {
                            holder1.listContainer.setBackgroundColor(Color.TRANSPARENT);
                        }
                    } else {
                        // Set explicitly so a recycled holder drops an earlier item's background.
                        holder1.listContainer.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                // end bg

                int textColorDefault = isDarkBackground ? Color.WHITE : Color.BLACK;

                // verse number
                holder1.txtVerseNumber.setVisibility(View.VISIBLE);
                holder1.txtVerseNumber.setText(String.valueOf(bibleData.verse_number));
                holder1.txtVerseNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                holder1.txtVerseNumber.setTextColor(textColorDefault);

                // verse content
                boolean hasPericope = false;
                // A verse right after a pericope row sets hasPericope, which tiledVerseDisplay
                // checks when the text opens with '@^'.
                if (bibleData.isHasStyle) {
                    if (position > 0) {
                        final BibleData bibleDataBefore = items.get(position - 1);
                        if (bibleDataBefore.content_type == 0) {
                            // pericope
                            hasPericope = true;
                        }
                    }

                    tiledVerseDisplay(holder1.verseContainer, bibleData.content, hasPericope, textColorDefault);
                } else {
                    // Cleared because a recycled holder may still show the previous verse's views.
                    holder1.verseContainer.removeAllViews();

                    final TextView verseTextView = new TextView(activity);
                    verseTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    verseTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                    verseTextView.setText(bibleData.content);
                    verseTextView.setTextColor(textColorDefault);

                    holder1.verseContainer.addView(verseTextView);
                }

                // Replaced on every bind so the click reports this item and the position passed to
                // this bind.
                holder1.listContainer.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(final View v)
                    {
                        if (BibleDataRecyclerAdapter.this.itemClickListener != null && bibleData != null) {
                            BibleDataRecyclerAdapter.this.itemClickListener.onItemClick(position, bibleData);
                        }
                    }
                });
            }
        } else {
            if (holder instanceof MyPericopeViewHolder) {
                final MyPericopeViewHolder holder2 = (MyPericopeViewHolder) holder;
                // The heading is one sp larger and the parallel line two sp smaller than the verse
                // size.
                holder2.textPericope.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 1);
                holder2.textParallel.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 2);

                // The first part is the heading and the rest are parallel references; with only a
                // heading, the parallel line is hidden.
                List<String> strings = StringUtils.fastSplit(bibleData.content, "|");

                holder2.textPericope.setText(strings.get(0));

                int count = strings.size();
                if (count <= 1) {
                    holder2.textParallel.setVisibility(View.GONE);
                } else {
                    holder2.textParallel.setVisibility(View.VISIBLE);

                    // paralel pericop
                    SpannableStringBuilder parallelResultString = new SpannableStringBuilder("(");
                    // Offset of the next reference after "(". For "Mat 5:1" and "Luk 6:20", the
                    // spans are 1 to 8 and then 10 to 18, after the "; " separator.
                    int start = 1;
                    final int bible_version_id = bibleData.bible_version_id;

                    for (int i = 0; i < count - 1; i++) {
                        final String keyword = strings.get(i + 1);

                        if (i > 0) {
                            parallelResultString.append("; ");
                            start += 2;
                        }
                        parallelResultString.append(keyword);
                        // Each span captures its own keyword and version id. A null lookup does
                        // nothing; otherwise this activity finishes and BibleActivity opens at the
                        // found book, chapter and verse without animation.
                        parallelResultString.setSpan(new ClickableSpan() {
                            public void onClick(View v) {
                                BibleContent bibleContent = Utils.getChapterByKeyword(activity, keyword, bible_version_id);
                                if (bibleContent != null) {
                                    activity.finish();
                                    Bundle data = new Bundle();
                                    data.putInt("book_number", bibleContent.book_number);
                                    data.putInt("chapter_number", bibleContent.chapter_number);
                                    data.putInt("verse_number", bibleContent.verse_number);
                                    Intent intent = new Intent(activity, BibleActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    intent.putExtras(data);
                                    activity.startActivity(intent);
                                }
                            }
                        }, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        start += keyword.length();
                    }
                    parallelResultString.append(')');
                    holder2.textParallel.setText(parallelResultString, BufferType.SPANNABLE);
                    // Required so taps on the text are dispatched to the ClickableSpans.
                    holder2.textParallel.setMovementMethod(LinkMovementMethod.getInstance());
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void tiledVerseDisplay(LinearLayout verseContainer, String originalData, boolean hasPericop, int textColorDefault)
    {
        verseContainer.removeAllViews();

        char[] chars = originalData.toCharArray();
        int startPosition = 2; // @x
        int paddingLevel = 0;
        boolean isFirstData = true;
        boolean isFinished = false;

        do {
            int nextStylePosition = -1;
            int N = originalData.length();
            // Markers followed by anything other than 0 to 4 are stepped over; an '@' in the last
            // position ends the search.
            for (int i = startPosition; i < N; ) {
                int c = originalData.indexOf('@', i);
                if (c != -1 && c < N - 1) {
                    int p = originalData.charAt(c + 1);
                    if (p >= '0' && p <= '4') {
                        nextStylePosition = c;

                        break;
                    }

                    i = c + 2;
                } else {
                    break;
                }
            }

            // With no marker left, the final block runs to the end and the loop exits after
            // drawing it.
            if (nextStylePosition == -1) {
                nextStylePosition = chars.length;
                isFinished = true;
            }

            if (startPosition != nextStylePosition) /* don't create empty text view */ {
                final TextView textView = new TextView(activity);
                textView.setTextColor(textColorDefault);

                if (paddingLevel == 1) {
                    textView.setPadding(indentLevel1, 0, 0, 0);
                } else if (paddingLevel == 2) {
                    textView.setPadding(indentLevel2, 0, 0, 0);
                } else if (paddingLevel == 3) {
                    textView.setPadding(indentLevel3, 0, 0, 0);
                } else if (paddingLevel == 4) {
                    textView.setPadding(indentLevel4, 0, 0, 0);
                }

                // Only the first block, while still at level 0, gets the baseIndent first-line
                // margin.
                if (isFirstData && paddingLevel == 0) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();

                    if (!hasPericop && chars[startPosition] == '@' && chars[startPosition + 1] == '^') {
                        textView.setPadding(textView.getPaddingLeft(), 0, 0, 0);
                    }

                    appendStyledText(ssb, originalData, chars, startPosition, nextStylePosition);


                    final Object span4 = new LeadingMarginSpan.Standard(this.baseIndent, 0);

                    ssb.setSpan(span4, 0, ssb.length(), 0);
                    textView.setText(ssb, BufferType.SPANNABLE);
                } else {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    appendStyledText(ssb, originalData, chars, startPosition, nextStylePosition);
                    textView.setText(ssb);
                }

                // Font size is applied last, after the text, so every block uses the current
                // fontSize.
                applyTextAppearance(textView);
                verseContainer.addView(textView);
                isFirstData = false;
            }

            if (isFinished) {
                break;
            }

            final char paddingStyleChar = chars[nextStylePosition + 1];
            if (paddingStyleChar == '1') {
                paddingLevel = 1;
            } else if (paddingStyleChar == '2') {
                paddingLevel = 2;
            } else if (paddingStyleChar == '3') {
                paddingLevel = 3;
            } else if (paddingStyleChar == '4') {
                paddingLevel = 4;
            } else if (paddingStyleChar == '0') {
                paddingLevel = 0;
            }

            // Moves past the '@' and its digit so the marker is not copied into the next block.
            startPosition = nextStylePosition + 2;

        } while (true);
    }

    public void applyTextAppearance(TextView p1)
    {
        p1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    }

    /**
     * Copies text between start and stop, consuming each '@' and its code. '8' adds a line break
     * and '^' adds a blank line. '6' to '5' colors the enclosed text with highlightColor, and '9'
     * to '7' italicizes it. Unknown codes vanish, and unclosed '6' or '9' add no span.
     */
    public final void appendStyledText(SpannableStringBuilder ssb, String originalData, char[] chars, int start, final int stop)
    {
        int italicStart = -1;
        int redStart = -1;

        for (int i = start; i < stop; ) {
            final int pos = originalData.indexOf('@', i);
            if (pos == -1) {
                ssb.append(originalData, i, stop);
                break;
            }

            if (pos != i) {
                ssb.append(originalData, i, pos);
            }

            i = pos + 1;
            if (i >= stop) {
                break;
            }

            final char code = chars[i++];
            if (code == '8') {
                ssb.append('\n');

                continue;
            }

            if (code == '^') {
                // A '^' at the very start of the block leaves i at start + 2, so it adds no blank
                // line.
                if (i > start + 2) {
                    /* we skip @^ on first line, so cannot add new line*/
                    ssb.append("\n\n");
                }
            }

            // apply red
            if (code == '6') {
                redStart = ssb.length();
            } else if (code == '9') {
                italicStart = ssb.length();
            } else if (code == '5') {
                if (redStart != -1) {
                    ForegroundColorSpan fcs = new ForegroundColorSpan(this.highlightColor);
                    ssb.setSpan(fcs, redStart, ssb.length(), 0);
                    redStart = -1;
                }
            } else if (code == '7') {
                if (italicStart != -1) {
                    final Object span = new StyleSpan(Typeface.ITALIC);
                    ssb.setSpan(span, italicStart, ssb.length(), 0);
                    italicStart = -1;
                }
            }
        }
    }

    /**
     * Weights red, green and blue by 0.299, 0.587 and 0.114 and takes darkness as 1 minus that sum
     * over 255; 0.5 or more counts as dark. Pure white gives 0 (light), grey 128 about 0.498
     * (light), and grey 127 about 0.502 (dark). Alpha is ignored.
     */
    public boolean isColorDark(int color) {
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        if (darkness < 0.5) {
            return false; // It's a light color
        } else {
            return true; // It's a dark color
        }
    }

    /**
     * Only stores the size; rows already shown keep their size until they are bound again.
     */
    public void setFontSize(int fontSize)
    {
        this.fontSize = fontSize;
    }

    /**
     * Receives the position and item of a tapped verse row; pericope rows never call it.
     */
    public interface OnItemClickListener
    {
        void onItemClick(int position, BibleData data);
    }

    /**
     * Replaces any earlier listener; passing null turns verse taps off.
     */
    public void setOnItemClickListener(OnItemClickListener el)
    {
        itemClickListener = el;
    }
}
