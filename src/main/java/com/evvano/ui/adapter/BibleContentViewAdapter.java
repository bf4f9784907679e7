/*
 * Renders a chapter's BibleData list in a ListView with two row shapes: verses (content_type 1)
 * and pericope headings (any other type). Verse text flagged isHasStyle goes through
 * tiledVerseDisplay, which cuts it at indentation markers into one TextView per block. Each block
 * then goes through appendStyledText, which turns inline markers into line breaks and colored or
 * italic spans. Pericope content becomes a heading plus clickable parallel references that reopen
 * BibleActivity. Font size and highlight color live in fields that notifyDataSetChanged refreshes
 * from settings and theme before redrawing.
 */
package com.evvano.ui.adapter;

import android.app.Activity;
import android.content.Context;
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
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.model.bible.BibleContent;
import com.evvano.model.bible.BibleData;
import com.evvano.ui.activity.BibleActivity;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;

import java.util.List;

public class BibleContentViewAdapter extends ArrayAdapter<BibleData>
{
	public final Context context;
	/**
	 * Held per instance, so each adapter keeps its own activity's inflater.
	 */
	public LayoutInflater inflater;
	public final Activity activity;
	/**
	 * Background for rows whose item isSelected; it takes precedence over a bookmark color.
	 */
	public final int selectedColor;

	/**
	 * Size in sp, parsed from the font_size setting; a non-numeric setting makes Integer.parseInt
	 * throw. Refreshed by notifyDataSetChanged.
	 */
	public int fontSize;

	/**
	 * First-line indent in pixels (20 dp times density), applied through a LeadingMarginSpan to
	 * the opening block of styled verses.
	 */
	public final int baseIndent;
	/**
	 * Color of the spans opened by marker '6' in appendStyledText; one of two fixed values, picked
	 * by whether the dark theme is active.
	 */
	public int highlightColor;

	/**
	 * Left paddings in pixels for marker levels 1 to 4. At density 2.0 they are 0, 40, 60 and 80
	 * px; level 2 reuses baseIndent.
	 */
	public final int indentLevel1;
	public final int indentLevel2;
	public final int indentLevel3;
	public final int indentLevel4;

	public BibleContentViewAdapter(Activity activity, Context context, int textViewResourceId, List<BibleData> bibleDatas) {
		super(context, textViewResourceId, bibleDatas);
		this.context = context;
		this.activity = activity;

		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		fontSize = Integer.parseInt(Evvano.getSettings().font_size);
		selectedColor = context.getResources().getColor(R.color.colorPrimary);

		final DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		final float density = metrics.density;
		baseIndent = (int) (20f * density);
		indentLevel1 = (int) (0f * density);
		indentLevel2 = (int) (baseIndent);
		indentLevel3 = (int) (30f * density);
		indentLevel4 = (int) (40f * density);


		if (Evvano.THEME == R.style.ThemeDark) {
			highlightColor = 0xfffcbcbc;
		} else {
			highlightColor = 0xffd30203;
		}
	}

	/**
	 * Cached child lookups for a row. verseContainer and verseNumberView are filled lazily in
	 * getView, and listContainer through getListContainer.
	 */
	public final class BibleItemHolder {
		public TextView verseNumberView = null;
		public LinearLayout verseContainer = null;
		public LinearLayout listContainer = null;
		public final View itemView;
		public BibleItemHolder(View itemView) {
			this.itemView = itemView;
		}

		public final LinearLayout getListContainer() {
			if (listContainer == null) {
				listContainer = itemView.findViewById(R.id.listContainer);
			}
			return listContainer;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		final BibleData bibleData = getItem(position);
		// content_type 1 is a verse row; everything else is drawn as a pericope heading.
		if (bibleData.content_type == 1) {
			if (view == null || view.getId() != R.layout.bible_content_list_item) {
				view = inflater.inflate(R.layout.bible_content_list_item, parent, false);
				final BibleItemHolder holder = new BibleItemHolder(view);
				view.setTag(holder);
			}

			final BibleItemHolder holder = (BibleItemHolder) view.getTag();

			// verse container
			if (holder.verseContainer == null) {
				holder.verseContainer = holder.itemView.findViewById(R.id.verseContainer);
			}

			final LinearLayout verseContainer = holder.verseContainer;

			// verse number
			if (holder.verseNumberView == null) {
				holder.verseNumberView = holder.itemView.findViewById(R.id.txtVerseNumber);
			}

			final TextView verseNumber = holder.verseNumberView;
			verseNumber.setVisibility(View.VISIBLE);
			verseNumber.setText(String.valueOf(bibleData.verse_number));
			verseNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

			// verse content
			boolean hasPericope = false;

			// A verse directly below a pericope row sets hasPericope, which tiledVerseDisplay
			// checks when the text opens with a '@^' marker.
			if (bibleData.isHasStyle) {
				if (position > 0) {
					final BibleData bibleDataBefore = getItem(position - 1);
					if (bibleDataBefore.content_type == 0) /* pericope */ {
						hasPericope = true;
					}
				}

				tiledVerseDisplay(verseContainer, bibleData.content, hasPericope);
			} else {
				// Cleared first because a recycled container may still hold the previous item's
				// views.
				verseContainer.removeAllViews();
				final TextView verseTextView = new TextView(context);
				verseTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				verseTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
				verseTextView.setText(bibleData.content);
				verseContainer.addView(verseTextView);
			}

			// The background is set on every bind, including the transparent case, so a recycled
			// row never keeps the previous item's color.
			if (bibleData.isSelected) {
				// set background on selected
				holder.getListContainer().setBackgroundColor(selectedColor);
			} else {
				// bookmark_color holds a decimal color int as text; any parse failure falls back
				// to transparent.
				if (bibleData.bookmark_color != null && !bibleData.bookmark_color.equals("")) {
					try {
						holder.getListContainer().setBackgroundColor(Integer.parseInt(bibleData.bookmark_color));
					} catch (Exception ignored) {
						holder.getListContainer().setBackgroundColor(Color.TRANSPARENT);
					}
				} else {
					holder.getListContainer().setBackgroundColor(Color.TRANSPARENT);
				}
			}
		} else {
			if (view == null || view.getId() != R.layout.bible_pericope_item) {
				view = inflater.inflate(R.layout.bible_pericope_item, parent, false);
				final BibleItemHolder holder = new BibleItemHolder(view);
				view.setTag(holder);
			}

			TextView textPericope = view.findViewById(R.id.textPericope);
			TextView textParallel = view.findViewById(R.id.textParallel);

			textPericope.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 1);
			textParallel.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 2);

			List<String> strings = StringUtils.fastSplit(bibleData.content, "|");
			textPericope.setText(strings.get(0));

			int count = strings.size();
			if (count <= 1) {
				textParallel.setVisibility(View.GONE);
			} else {
				textParallel.setVisibility(View.VISIBLE);

				// paralel pericop
				SpannableStringBuilder parallelResultString = new SpannableStringBuilder("(");
				// start tracks where the next reference begins in the builder, just after the
				// opening '('. With references "Mat 5:1" and "Luk 6:20", the spans cover 1 to 8
				// and, after the two-character separator, 10 to 18, giving "(Mat 5:1; Luk 6:20)".
				int start = 1;
				final int bibleVersionId = bibleData.bible_version_id;

				for (int i = 0; i < count - 1; i++) {
					final String keyword = strings.get(i + 1);

					if (i > 0) {
						parallelResultString.append("; ");
						start += 2;
					}
					parallelResultString.append(keyword);
					// keyword and bibleVersionId are captured per iteration, so each link resolves
					// its own text. A null lookup does nothing; otherwise the current activity is
					// finished and BibleActivity opens at the found book, chapter and verse
					// without animation.
					parallelResultString.setSpan(new ClickableSpan() {
						public void onClick(View v) {
							final Context context = BibleContentViewAdapter.this.context;

							BibleContent bibleContent = Utils.getChapterByKeyword(context, keyword, bibleVersionId);
							if (bibleContent != null) {
								activity.finish();
								Bundle data = new Bundle();
								data.putInt("book_number", bibleContent.book_number);
								data.putInt("chapter_number", bibleContent.chapter_number);
								data.putInt("verse_number", bibleContent.verse_number);
								Intent intent = new Intent(context, BibleActivity.class);
								intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
								intent.putExtras(data);
								activity.startActivity(intent);
							}
						}
					}, start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					start += keyword.length();
				}

				parallelResultString.append(')');
				textParallel.setText(parallelResultString, BufferType.SPANNABLE);
				// Without this movement method, taps on the text would not reach the
				// ClickableSpans.
				textParallel.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}

		return view;
	}

	/**
	 * Re-reads font size and theme color before calling super, so views rebuilt in response use
	 * the new values.
	 */
	@Override
	public void notifyDataSetChanged()
	{
		fontSize = Integer.parseInt(Evvano.getSettings().font_size);
		if (Evvano.THEME == R.style.ThemeDark) {
			highlightColor = 0xfffcbcbc;
		} else {
			highlightColor = 0xffd30203;
		}
		super.notifyDataSetChanged();
	}

	public void tiledVerseDisplay(LinearLayout verseContainer, String originalData, boolean hasPericop)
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
			// A marker whose next character is not 0 to 4 is stepped over two characters at a
			// time. An '@' as the last character ends the search.
			for (int i = startPosition; i < N; ) {
				int c = originalData.indexOf('@', i);
				if (c != -1 && c < N - 1) {
					final int p = originalData.charAt(c + 1);
					if (p >= '0' && p <= '4') {
						nextStylePosition = c;

						break;
					}

					i = c + 2;
				} else {
					break;
				}
			}

			// With no further marker, the last block runs to the end of the text and the loop
			// stops after drawing it.
			if (nextStylePosition == -1) {
				nextStylePosition = chars.length;
				isFinished = true;
			}

			TextView textView = null;

			if (startPosition != nextStylePosition) /* don't create empty text view */ {
				textView = new TextView(context);

				if (paddingLevel == 1) {
					textView.setPadding(indentLevel1, 0, 0, 0);
				} else if (paddingLevel == 2) {
					textView.setPadding(indentLevel2, 0, 0, 0);
				} else if (paddingLevel == 3) {
					textView.setPadding(indentLevel3, 0, 0, 0);
				} else if (paddingLevel == 4) {
					textView.setPadding(indentLevel4, 0, 0, 0);
				}

				// Only the opening block, while still unindented, gets the first-line margin;
				// later blocks rely on padding alone.
				if (isFirstData && paddingLevel == 0) {
					SpannableStringBuilder ssb = new SpannableStringBuilder();

					if (!hasPericop && chars[startPosition] == '@' && chars[startPosition + 1] == '^') {
						textView.setPadding(textView.getPaddingLeft(), 0, 0, 0);
					}

					appendStyledText(ssb, originalData, chars, startPosition, nextStylePosition);

					LeadingMarginSpan.Standard span4 = new LeadingMarginSpan.Standard(baseIndent, 0);

					ssb.setSpan(span4, 0, ssb.length(), 0);
					textView.setText(ssb, BufferType.SPANNABLE);
				} else {
					SpannableStringBuilder ssb = new SpannableStringBuilder();
					appendStyledText(ssb, originalData, chars, startPosition, nextStylePosition);
					textView.setText(ssb);
				}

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
			}

			// Skips the two-character marker so it never shows in the next block.
			startPosition = nextStylePosition + 2;

		} while (true);
	}

	public void applyTextAppearance(TextView p1)
	{
		p1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
	}

	/**
	 * Copies text from start to stop, consuming each '@' and the code after it. '8' adds one line
	 * break and '^' adds a blank line. Text between '6' and '5' gets highlightColor, and text
	 * between '9' and '7' becomes italic. Other codes are dropped, and an unclosed '6' or '9' adds
	 * no span. stop is a marker position or the text length, so indexOf never finds an '@' beyond
	 * it.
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
				// A '^' right at the block start leaves i equal to start + 2 here, so nothing is
				// added.
				if (i > start + 2) { /* we skip @^ on first line, so cannot add new line*/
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
					final Object fcs = new ForegroundColorSpan(highlightColor);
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
}
