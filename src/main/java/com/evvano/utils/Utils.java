/*
 * Static Android helpers for the app. The largest, getChapterByKeyword, turns search text such as
 * "Mat 5:3" or "1 Samuel 3 4" into a book name, chapter and verse, looks the book up through
 * BibleBookDAO and returns a BibleContent. It relies on StringUtils.replaceAll and split, which
 * match text literally. Other helpers wrap the clipboard, toasts, material dialogs and the rate
 * prompt, which writes SettingData. The rest build app file directories, format distances, convert
 * dp to pixels and check connectivity. Nothing is kept between calls.
 */
package com.evvano.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.dao.BibleBookDAO;
import com.evvano.model.SettingData;
import com.evvano.model.bible.BibleBook;
import com.evvano.model.bible.BibleContent;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import unnamed.MessageAppender;
import unnamed.ReviewFlowListener;

public class Utils {

	public Utils() {
	}
	
	public static void CopyStream(InputStream is, OutputStream os) {
		try
		{
			// Copies in chunks of up to 1024 bytes until read returns -1; neither stream is closed
			// here, so the caller keeps ownership of both.
			final int buffer_size=1024;
			byte[] bytes = new byte[buffer_size];
			while(true) {
				int count = is.read(bytes, 0, buffer_size);
				if(count == -1)
					break;
				// Any exception ends the copy and reaches the caller wrapped in a
				// RuntimeException.
				os.write(bytes, 0, count);
			}
		}
		catch(Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public static boolean checkConn(Context context)
	{
		// Checks without showing the "check your connection" toast.
		return Utils.checkConn(context, false);
	}
	
	public static String cleanVerseFormatter(String content)
	{
		// The two-character tags go first; removing the bare "@" before them would leave their
		// second character behind, e.g. "@1" would become "1".
		content = StringUtils.replaceAll(content,"@@", "");
		content = StringUtils.replaceAll(content,"@1", "");
		content = StringUtils.replaceAll(content,"@2", "");		
		content = StringUtils.replaceAll(content,"@3", "");				
		content = StringUtils.replaceAll(content,"@4", "");		
		content = StringUtils.replaceAll(content,"@5", "");
		content = StringUtils.replaceAll(content,"@6", "");		
		content = StringUtils.replaceAll(content,"@7", "");				
		content = StringUtils.replaceAll(content,"@8", "");		
		content = StringUtils.replaceAll(content,"@9", "");
		content = StringUtils.replaceAll(content,"@^", "");
		content = StringUtils.replaceAll(content,"@", "");
		return content;
	}



	@SuppressLint("NewApi")
	public static void copyToClipboard(Context context, String value) {
		ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip label is fixed; only value is the content placed on the clipboard.
		ClipData clip = ClipData.newPlainText("translated text", value);
		clipboardManager.setPrimaryClip(clip);
	}
		
	public static File getAlkitabSuaraCacheDir(Context context) {
		// Installs a VM policy built with no detections, replacing whatever StrictMode VM policy
		// was active.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		// Lives under the app's files directory; the result of mkdirs is not checked, so the
		// directory may still be absent on return.
		File cacheDir = new File(context.getFilesDir(), "alkitabsuara");
		if (cacheDir.exists() == false)
		{
			cacheDir.mkdirs();
		}
		return cacheDir;
	}
	
	public static Drawable getAndroidDrawable(Context context, String file)
	{
		// Strips image extensions so a file name maps to a drawable resource name, e.g. "logo.png"
		// becomes "logo"; the replace hits every occurrence, not only a suffix.
		file = file.replace(".png","").replace(".jpg", "").replace(".gif","");
		int resId = context.getResources().getIdentifier(file, "drawable", context.getPackageName());
		// getIdentifier returns 0 when no drawable has that name, and that gives null.
		if (resId == 0)
		{
			return null;
		}
		else
		{
			return context.getResources().getDrawable(resId);
		}
	}

    public static String getAppVersion(Context context)
    {
    	try
    	{
    		String pkg = context.getPackageName();
    		PackageManager manager = context.getPackageManager();
    		PackageInfo info = manager.getPackageInfo(pkg, 0);
    		
    		return info.versionName;
    	}
		catch (Exception ex)
		{
			// Any failure to read package info gives an empty version name.
			return "";
		}
    }

	// Compares dotted version names part by part, numerically where both parts are numbers, so
	// 1.10 is newer than 1.9.
	public static int compareVersions(String a, String b)
	{
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String sa = i < pa.length ? pa[i] : "0";
			String sb = i < pb.length ? pb[i] : "0";
			int c;
			if (sa.matches("\\d+") && sb.matches("\\d+")) {
				c = Long.compare(Long.parseLong(sa), Long.parseLong(sb));
			} else {
				c = sa.compareTo(sb);
			}
			if (c != 0) return c;
		}
		return 0;
	}
    
    public static int getAppVersionCode(Context context)
    {
    	try
    	{
    		String pkg = context.getPackageName();
    		PackageManager manager = context.getPackageManager();
    		PackageInfo info = manager.getPackageInfo(pkg, 0);
    		
    		return info.versionCode;
    	}
		catch (Exception ex)
		{
			// Any failure gives version code 0.
			return 0;
		}
    }
    
    public static BibleContent getChapterByKeyword(Context context, String keyword, int versionID)
    {
    	// Joins a spaced colon, so "Mat 5 : 3" becomes "Mat 5:3" before splitting on spaces.
    	keyword = StringUtils.replaceAll(keyword, " : ", ":");
    	
	    String bookTemp = "";  

		// remove dots, ex: Mat. 5 --> Mat 5
		String text = keyword;
		// Literal removal of every dot, since StringUtils.replaceAll does not use regular
		// expressions.
		text = StringUtils.replaceAll(text, ".", "");

		// Splits on single spaces; two spaces in a row leave an empty element.
		String keywords[] = StringUtils.split(text.trim()," ");
		
		if (keywords.length > 1) // at least a book name and a number
		{
			int verse = 0;
			int chapter;

			// position of the element holding chapter:verse, -1 if there is none
			int elmVersePos = -1;
			for (int i = 0; i < keywords.length; i++)
			{
				// Requires ":" after at least one character, so an element that starts with ":"
				// does not count.
				if (keywords[i].indexOf(":") > 0) 
				{
					elmVersePos = i;
					break;
				}
			}
			
			// the chapter:verse element in index 1 or 2
			// ex: 1Halpo 2:3-5 or Halpo 2:3-5
			if ((elmVersePos == 1) || (elmVersePos == 2))
			{
				// One element before chapter:verse is the whole book name, two are joined with a
				// space; e.g. "Mat 5:3" gives "Mat", chapter 5, verse 3.
				String bookName = "";
				if (elmVersePos == 1) bookName = keywords[0]; // present a book name with a space such as 1Samuel
				else bookName = keywords[0]+" "+keywords[1]; // present a book name with has 2 elements, ex: Song of Solomon
				
				// keep it
				bookTemp = bookName;
				
				String verseInfo = keywords[elmVersePos];
				int chapterPos = verseInfo.indexOf(":");
				if (chapterPos > 0)
				{
					String [] nums = StringUtils.split(verseInfo,":");
					if (nums.length >= 2)
					{
						chapter = 0;
						try
						{
							// A chapter that is not a number stays 0, and a chapter of 0 makes the
							// method return null.
							chapter = Integer.parseInt(nums[0].trim());
						}
						catch (Exception ex)
						{
							// not a number
						}
						
						try
						{
							// For a range such as "3-5" only the start verse 3 is used.
							int posRange = nums[1].indexOf("-");
							if (posRange > 0) verse = Integer.parseInt(nums[1].substring(0,posRange).trim());
							else
							{
								// take the leading digits only
								int numStrSize = 0;
								// Keeps the leading digits only, so "3a" gives verse 3; when
								// nums[1] starts with no digit, parseInt fails and verse falls
								// back to 0.
								for (int j = 0; j < nums[1].length(); j++)
								{
									String ls = nums[1].substring(j,j+1);
									if ( (ls.compareTo("0") < 0) || (ls.compareTo("9") > 0) ) break;
									numStrSize++;
								}
								
								verse = Integer.parseInt(nums[1].substring(0, numStrSize).trim());
							}
						}
						catch (Exception ex)
						{
							verse = 0;
						}	
					}
					else
					{
						chapter = 0;
					}
				}
				else
				{
					chapter = 0;
				}
			}
			// otherwise the book name is followed by numbers
			// ex: 1 Halpo 2 3 or Halpo 2 3
			else 
			{
				// leading number of a book name, ex: 1 in 1 Samuel
				int bookNumber = 0;
				// Reached when there is no "element:number" at index 1 or 2, e.g. "Song of Solomon
				// 2:3" with the colon at index 3, or "Yohanes 3" with no colon.
				try
				{
					bookNumber = Integer.parseInt(keywords[0].trim());
				}
				catch (Exception ex)
				{
					// not a number
				}

				// Filled only when a colon element exists; with no colon the chapter is read from
				// keywords instead and nums is never indexed.
				String [] nums = new String[0];
				if (elmVersePos > 0)
				{
					nums = StringUtils.split(keywords[elmVersePos], ":");
				}

				// position of the first number after the book name, 0 if none
				int numberPos;
				// A numeric first element is the leading number of the book name, as in "1 Samuel
				// 3 4", and the name is then gathered from index 1.
				if (bookNumber > 0)
				{
					numberPos = 1;
					String bookName = "";
					while (numberPos < keywords.length)
					{
						int value = 0;
						try
						{
							int posRange = keywords[numberPos].trim().indexOf("-");
							value = posRange > 0 ? Integer.parseInt(keywords[numberPos].trim().substring(0, posRange).trim())
									: Integer.parseInt(keywords[numberPos].trim());
						}
						catch (Exception ex)
						{
							// not a number
						}
						// Stops at the first element that parses as a positive number or at the
						// colon element; everything before it joins the book name. For "1 Samuel 3
						// 4" this stops at index 2 with name "Samuel".
						if (value > 0 || numberPos == elmVersePos) break;

						if (bookName.equalsIgnoreCase(""))
						{
							bookName = keywords[numberPos];
						}
						else
						{
							bookName = MessageAppender.append(bookName, " ").append(keywords[numberPos]).toString();
						}
						numberPos++;
					}
					// If no number follows the name, numberPos falls back to 0, so keywords[0] is
					// later read as the chapter.
					if (numberPos >= keywords.length) numberPos = 0;

					if (numberPos > 0)
					{
						// Puts the leading number back in front, e.g. "1 Samuel".
						bookTemp = bookNumber + " " + bookName;
					}
				}
				else
				{
					// Without a leading number the name starts at index 0; "Yohanes 3" gives
					// bookTemp "Yohanes" and stops at index 1.
					numberPos = 0;
					bookTemp = "";
					while (numberPos < keywords.length)
					{
						int value = 0;
						try
						{
							int posRange = keywords[numberPos].trim().indexOf("-");
							value = posRange > 0 ? Integer.parseInt(keywords[numberPos].trim().substring(0, posRange).trim())
									: Integer.parseInt(keywords[numberPos].trim());
						}
						catch (Exception ex)
						{
							// not a number
						}
						// Same stop rule as above; for "Song of Solomon 2:3" the colon element at
						// index 3 ends the name.
						if (value > 0 || numberPos == elmVersePos) break;

						if (bookTemp.equalsIgnoreCase(""))
						{
							bookTemp = keywords[numberPos];
						}
						else
						{
							bookTemp = MessageAppender.append(bookTemp, " ").append(keywords[numberPos]).toString();
						}
						numberPos++;
					}
					if (numberPos >= keywords.length) numberPos = 0;
				}

				// With a colon element, chapter and verse come from its two sides, each taking the
				// start of a "-" range; when nums has one element, nums[1] throws and verse stays
				// 0.
				if (elmVersePos > 0)
				{
					chapter = 0;
					try
					{
						int posRange = nums[0].trim().indexOf("-");
						chapter = posRange > 0 ? Integer.parseInt(nums[0].trim().substring(0, posRange).trim())
								: Integer.parseInt(nums[0].trim());
					}
					catch (Exception ex)
					{
						// not a number
					}
					try
					{
						int posRange = nums[1].indexOf("-");
						verse = posRange > 0 ? Integer.parseInt(nums[1].substring(0, posRange).trim())
								: Integer.parseInt(nums[1].trim());
					}
					catch (Exception ex)
					{
						// not a number
					}
				}
				else
				{
					// No colon: the number at numberPos is the chapter; a range such as "3-5"
					// gives chapter 3 and verse 1.
					try
					{
						int posRange = keywords[numberPos].trim().indexOf("-");
						if (posRange > 0)
						{
							chapter = Integer.parseInt(keywords[numberPos].trim().substring(0, posRange).trim());
							verse = 1;
						}
						else
						{
							chapter = Integer.parseInt(keywords[numberPos].trim());
							verse = 0;
						}
					}
					catch (Exception ex)
					{
						chapter = 0;
						verse = 0;
					}
					// An element right after the chapter, if numeric, sets the verse; "1 Samuel 3
					// 4" gives chapter 3, verse 4.
					try
					{
						int nextPos = numberPos + 1;
						if (keywords.length > nextPos)
						{
							int posRange = keywords[nextPos].indexOf("-");
							verse = posRange > 0 ? Integer.parseInt(keywords[nextPos].substring(0, posRange).trim())
									: Integer.parseInt(keywords[nextPos].trim());
						}
					}
					catch (Exception ex)
					{
						// not a number
					}
				}
			}
			
			// A missing or zero verse becomes 1, e.g. "Yohanes 3" gives verse 1.
			int verseTo = verse <= 0 ? 1 : verse;
			
			// Returns null unless a chapter was found and the book name matches a book in the
			// given version.
			if (chapter != 0)
			{					
				BibleBook bibleBook = BibleBookDAO.findByNameAndVersionId(bookTemp, versionID);

				if (bibleBook != null)
				{
					// Builds the result from the found book number, the parsed chapter and
					// verseTo, with versionID.
					BibleContent chapterData = new BibleContent(bibleBook.book_number, 1, bibleBook.book_number, chapter, verseTo, "", versionID);
					return chapterData;
				}
			}
		}		
		
		return null;
    }

	@SuppressLint("NewApi")
	public static String getClipboard(Activity context) {
		ClipboardManager clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		// Reads the text of the first clip item; no clip, a null clip or a non-text item all give
		// "".
		if (clipboardManager.hasPrimaryClip()) {
			ClipData primaryClip = clipboardManager.getPrimaryClip();
			if (primaryClip != null) {
				CharSequence clipText = primaryClip.getItemAt(0).getText();
				return clipText != null ? clipText.toString() : "";
			}
		}
		return "";
	}
	
	public static String getDistanceString(float distance, float accuracy, boolean useImperialSystem, String metricUnit){
		StringBuilder distanceStr = new StringBuilder();
		
		// The range form needs the flag set, an accuracy smaller than the distance, and accuracy
		// above 10% of it; e.g. distance 2000 and accuracy 500 give min 1750 and max 2500, shown
		// as "1.8 - 2.5 km".
		if (useImperialSystem && accuracy < distance && accuracy/distance > 0.1d) {
			// accuracy is a significant part of the distance, show a range
			float min = distance - accuracy/2.0f;
			float max = accuracy + distance;
			if (distance > 1000.0f) {
				// Rounds to one decimal in km: 1750 m gives round(17.5) = 18, so 1.8.
				float minKm = Integer.valueOf(Math.round(min / 1000.0f * 10.0f)).floatValue() / 10.0f;
				float maxKm = Integer.valueOf(Math.round(max / 1000.0f * 10.0f)).floatValue() / 10.0f;
				distanceStr.append(minKm);
				distanceStr.append(" - ");
				distanceStr.append(maxKm);
				distanceStr.append(" km");
			} else {
				int roundedMin = Math.round(min);
				int roundedMax = Math.round(max);
				distanceStr.append(roundedMin);
				distanceStr.append(" - ");
				distanceStr.append(roundedMax);
				distanceStr.append(" m");
			}
		} else if(accuracy > distance){
			// An accuracy above the distance shows only an upper bound, e.g. distance 50 and
			// accuracy 80 give "< 80 m".
			if (accuracy > 1000.0f){
				float number = Integer.valueOf(Math.round(accuracy / 1000.0f * 10.0f)).floatValue() / 10.0f;
				distanceStr.append("< ");
				distanceStr.append(number);
				distanceStr.append(" km");					
			} else {
				int rounded = Math.round(accuracy);	
				distanceStr.append("< ");
				distanceStr.append(rounded);
				distanceStr.append(" m");					
			}
		} else if (distance > 1000.0f){
			// Plain distance with one decimal above 1000 m, e.g. 1234 gives 1.2 km; otherwise
			// whole meters.
			distanceStr.append(Integer.valueOf(Math.round(distance / 1000.0f * 10.0f)).floatValue() / 10.0f);
			distanceStr.append(" km");					
		} else {
			distanceStr.append(Math.round(distance));
			distanceStr.append(" m");					
		}
		
		return distanceStr.toString();
	}

	public static String getDistanceStringUsingPref(Context context, float distance, float accuracy){
		// Always passes false for the flag, so results take only the "<" or single-value forms;
		// context is not read.
		return Utils.getDistanceString(distance, accuracy, false, "meter");
	}
	
	public static File getMidiCacheDir(Context context) {
		// Same empty-policy StrictMode change as getAlkitabSuaraCacheDir, then creates files/songs
		// if absent, logging any exception from mkdirs.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		File midiCacheDir = new File(context.getFilesDir(), "songs");
		if (midiCacheDir.exists() == false)
		{
			try
			{
				midiCacheDir.mkdirs();
			}
			catch (SecurityException ex)
			{
				Log.e("File", ex.getMessage());
			}
			catch (Exception ex)
			{
				Log.e("File", ex.getMessage());
			}
		}
		return midiCacheDir;
	}	

	public static File getMidiFile(Context context, String sid) {
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		// The file name is the decimal hashCode of sid, so the same id always maps to the same
		// file in the songs directory.
		String saltId = String.valueOf(sid.hashCode());
		
		File cacheDir = Utils.getMidiCacheDir(context);
		// Only builds the path; the file itself is neither created nor checked.
		return new File(cacheDir, saltId); 
	}

	public static int getOrientation(Context context, Uri photoUri) {
	    Cursor cursor = context.getContentResolver().query(photoUri, new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);

	    // Anything but exactly one row gives -1; otherwise the orientation column of that row is
	    // returned.
	    try {
	        if (cursor.getCount() != 1) {
	            return -1;
	        }
	
	        cursor.moveToFirst();
	        return cursor.getInt(0);
	    } finally {
	        cursor.close();
	    }
	}
	
	public static int getScreenOrientation(Activity activity) {
        Display getOrient = activity.getWindowManager().getDefaultDisplay();
        // Display size is used only when the configuration gives no orientation: equal sides give
        // square, a narrower width gives portrait, anything else gives landscape.
        int orientation = activity.getResources().getConfiguration().orientation;
        // fall back to the display size when the configuration does not tell
        if (orientation == Configuration.ORIENTATION_UNDEFINED) {
            if(getOrient.getWidth()==getOrient.getHeight()){
                orientation = Configuration.ORIENTATION_SQUARE;
            } else{ 
                if(getOrient.getWidth() < getOrient.getHeight()){
                    orientation = Configuration.ORIENTATION_PORTRAIT;
                }else { 
                     orientation = Configuration.ORIENTATION_LANDSCAPE;
                }
            }
        }
        return orientation;
	}

	public static void hideKeyboard(Activity activity, View _view) {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm != null)
		{
			imm.hideSoftInputFromWindow(_view.getWindowToken(), 0);
		}
	}	
	
	public static boolean isTablet(Context context) {
	    // Masks screenLayout to its size bits and accepts either the large size class or the value
	    // 4 checked here as xlarge.
	    boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
	    boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	    return (xlarge || large);
	}

	public static void notifyTheUser(Context context, String text)
	{
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void notifyTheUserLong(Context context, String text)
	{
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static String readStream(InputStream is) {
		StringBuilder sb = new StringBuilder();
		BufferedReader r;
		try {
			r = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = r.readLine()) != null) {
				// Lines are joined with no separator, so line breaks are lost, unlike
				// StringUtils.convertStreamToString; the stream is not closed here.
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		return sb.toString();
	}
	
	public static Intent shareIt(String subject, String content) 
	{
		//-----share item----
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		sendIntent.putExtra(Intent.EXTRA_TEXT, content);

		// Returns a chooser wrapping the send intent; the caller must start it.
		return Intent.createChooser(sendIntent, "Share via");
	}
	
	public static void showKeyboard(Activity activity, View _view) {
		InputMethodManager imm = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		if (imm != null)
		{
			imm.showSoftInput(_view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static void showMaterialDialog(Context context, String message) {
		showMaterialDialog(context, null, message);
	}
	
	public static void showMaterialDialog(Context context, String title, String message) {
		MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
				.content(message)
				.positiveText(R.string.ok);
		
		// A null or empty title leaves the dialog with content and an OK button only.
		if (title != null && !title.equals("")) {
			builder.title(title);
		}
		
		builder.show();
	}	

	public static void showRateDialog(final Activity activity){
	    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)
	    		.title(R.string.rate_app)
	    		.content(R.string.rate_app_description)
	    		.positiveText(R.string.rate_now)
	    		.onPositive(new MaterialDialog.SingleButtonCallback() {		    	
					@Override
					public final void onClick(MaterialDialog dialog, DialogAction which) {
			    		// Reads the settings first so their other fields are current before
			    		// rate_show is cleared and saved.
			    		SettingData settings = Evvano.getSettings();
			    		settings.read();
			    		settings.rate_show = false;
			    		settings.save();		    		
			    		
			    		// Accepting also asks the Play review API for a review flow; the dialog is
			    		// dismissed without waiting for it to finish.
			    		final ReviewManager manager = ReviewManagerFactory.create(activity);
			    		manager.requestReviewFlow().addOnCompleteListener(new ReviewFlowListener(this, manager, activity));
			    		dialog.dismiss();
					}		    		
	    		})
	    		.neutralText(R.string.later)
	    		.negativeText(R.string.no_thanks)
	    		.onNegative(new MaterialDialog.SingleButtonCallback() {
					
					@Override
					public final void onClick(MaterialDialog dialog, DialogAction which) {
			    		// Declining clears rate_show the same way but starts no review; the
			    		// neutral button has no callback and leaves settings untouched.
			    		SettingData settings = Evvano.getSettings();
			    		settings.read();
			    		settings.rate_show = false;
			    		settings.save();
			    		
			    		dialog.dismiss();
					}
				});
	    
	    builder.show();	    
	}

	/**
	 * Returns whether there is a network connection, and tells the user when there
	 * is none if notify is set.
	 */
	public static boolean checkConn(Context context, boolean notify)
	{
		// The result is true only when an active network exists and is both connected and
		// available; no connectivity service or no active network gives false.
		ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean result = false;
		if (connMgr != null)
		{
		    NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			// if no network
			if (networkInfo == null) {
				result = true;
			}
			else
			{
			    if (networkInfo.isConnected()) {
	            	result = true;
	            	// if not available
	            	if (networkInfo.isAvailable() == false)
	            	{
	            		result = false;
	            	}
			    } else {
	            	result = false;			    	
			    }

			}
		    
		    // if it's no network
		    if (networkInfo == null)
			{
		    	result = false;
			}
		}
		
		// With notify set, any false result also shows a short toast.
		if (result == false && notify == true)
		{
			notifyTheUser(context, "Please check your internet connection and try again.");
		}
		
		return result;
	}
	
    public static float dpToPx(Context context, int size) {
    	// Converts dp to pixels using the display density as a float.
    	return TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			size,
			context.getResources().getDisplayMetrics());
    }

    public static int dpToPxOffset(Context context, int size) {
		// Truncates toward zero, e.g. 3 dp at density 1.5 gives 4.5 and then 4.
		return (int) Utils.dpToPx(context, size);
    }

    public static int dpToPxSize(Context context, int size) {
    	// Rounds to nearest instead, so the same 4.5 becomes 5.
    	return (int) (Utils.dpToPx(context, size) + 0.5f);
    }
    
    public static int toTimestampInSeconds(Long timestampMillis){
		if (timestampMillis == null)
			return 0;
		else{
			// Null gives 0; otherwise milliseconds are divided by 1000 with the fraction dropped
			// and the result narrowed to int.
			return (int) (timestampMillis / 1000);
		}
	}
    
}
