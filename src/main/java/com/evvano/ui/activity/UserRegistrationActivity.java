/*
 * Collects and validates a new user's sign-up details, then submits them. onCreate attaches
 * ErrorClearingWatcher to all six text fields and routes sign-up, cancel and birthday-field clicks
 * to onClick. Sign-up builds a UserModel and gathers one line per failing field into a single
 * message. It then either shows that message in a dialog or sends the user through
 * PostUserRegistrationConn.
 */
package com.evvano.ui.activity;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.evvano.android.Evvano;
import com.evvano.android.R;
import com.evvano.conn.PostUserRegistrationConn;
import com.evvano.model.user.UserModel;
import com.evvano.utils.StringUtils;
import com.evvano.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import unnamed.ErrorClearingWatcher;

public class UserRegistrationActivity extends AppCompatActivity implements View.OnClickListener {
	public static final int UNSET = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.ThemeLight_NoActionBar);
		super.onCreate(savedInstanceState);
		Evvano.getSettings();
		setContentView(R.layout.activity_user_registration);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		
		int[] ids = {R.id.textEmail, R.id.textPassword, R.id.textPassword2, R.id.textName, R.id.textMobile, R.id.textBirthDay};
		
		for (int i = 0; i < ids.length; i++) {
			EditText txt = (EditText) this.findViewById(ids[i]);
			txt.addTextChangedListener(new ErrorClearingWatcher(this));
			// Only the birthday field gets a click listener; its clicks reach the textBirthDay
			// case in onClick.
			if (ids[i] == R.id.textBirthDay) {
				txt.setOnClickListener(this);
			}
		}
		
		AppCompatButton btnSignUp = (AppCompatButton) this.findViewById(R.id.btnSignUp);
		btnSignUp.setOnClickListener(this);
		
		AppCompatButton btnCancel = (AppCompatButton) this.findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		if (id == android.R.id.home) {
			finish();
		}
		// Returns true for every item, not just home, so no menu item is passed on.
		return true;
	}
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.btnSignUp:
				UserModel user = new UserModel();
				EditText txtEmail = (EditText) this.findViewById(R.id.textEmail);
				EditText txtPassword = (EditText) this.findViewById(R.id.textPassword);
				EditText txtPassword2 = (EditText) this.findViewById(R.id.textPassword2);
				EditText txtName = (EditText) this.findViewById(R.id.textName);
				
				user.name = txtName.getText().toString();
				user.username = txtEmail.getText().toString();
				user.password = txtPassword.getText().toString();
				String confirmPassword = txtPassword2.getText().toString();
				
				RadioGroup gender = (RadioGroup) this.findViewById(R.id.radioGroupGender);
				// gender_id is assigned only when one of the two radio buttons is checked;
				// otherwise the model keeps its own value, which the check further down rejects
				// unless it is positive.
				if (gender.getCheckedRadioButtonId() == R.id.gender1) {
					user.gender_id = 1;
				} else if (gender.getCheckedRadioButtonId() == R.id.gender2) {
					user.gender_id = 2;
				}
				
				user.birthday = ((EditText) this.findViewById(R.id.textBirthDay)).getText().toString();
				
				// Each failing field appends an indented line to message; an empty message at the
				// end means the form passed.
				String message = "";
				if (user.username == null || user.username.equals("")) {
					txtEmail.setError(this.getString(R.string.Field_is_mandatory));
					message += "\n   - " + this.getString(R.string.email_label);
				} else {
					txtEmail.setError(null);
				}
				if (user.password == null || user.password.equals("")) {
					txtPassword.setError(this.getString(R.string.Field_is_mandatory));
					message += "\n   - " + this.getString(R.string.password_label);
				} else {
					txtPassword.setError(null);
					if (!user.password.equals(confirmPassword)) {
						message += "\n   - " + this.getString(R.string.confirm_password_label);
						txtPassword2.setError(this.getString(R.string.Password_is_not_match));
					} else {
						txtPassword2.setError(null);
					}
				}
				// Settles the confirm field's error after the mismatch check. An empty confirm
				// shows the mandatory error, even over a mismatch. A non-empty confirm clears it
				// when it matches or there is no password to match, and a non-empty mismatch keeps
				// its error. Example: password abc with an empty confirm adds the confirm label at
				// the mismatch step, then shows Field_is_mandatory.
				if (confirmPassword == null || confirmPassword.equals("")) {
					txtPassword2.setError(this.getString(R.string.Field_is_mandatory));
				} else if (user.password == null || user.password.equals("") || user.password.equals(confirmPassword)) {
					// keep the mismatch error set above
					txtPassword2.setError(null);
				}
				if (user.name == null || user.name.equals("")) {
					txtName.setError(this.getString(R.string.Field_is_mandatory));
					message += "\n   - " + this.getString(R.string.name_label);
				} else {
					txtName.setError(null);
				}
				try {
					// Only a value that splits into three parts is checked. The non-lenient
					// Calendar makes getTime throw for an impossible date such as 2001-02-30, and
					// a non-numeric part throws from parseInt; both land in the catch.
					String[] validDate = StringUtils.split(user.birthday, "-");
					if(validDate.length == 3) {
						Calendar tmp = Calendar.getInstance();
						tmp.setLenient(false);
						tmp.set(Integer.parseInt(validDate[0]), Integer.parseInt(validDate[1]) - 1, Integer.parseInt(validDate[2]));
						tmp.getTime();
					}
				} catch (Exception e) {
					message += "\n   - " + this.getString(R.string.birthday_label);
				}
				if (user.gender_id <= 0) {
					message += "\n   - " + this.getString(R.string.gender_label);
				}
				
				if (!message.equals("")) { // there is error, then show it
					Utils.showMaterialDialog(this, "", "Please filled/fixed the following fields:" + message);
				} else {
					// The mobile number is read only here, after validation has passed, and has no
					// check of its own.
					user.mobile_number = ((EditText) this.findViewById(R.id.textMobile)).getText().toString();
					Evvano.getSettings();
					PostUserRegistrationConn conn = new PostUserRegistrationConn(this, "api", user, new UserRegistrationListener(this));
					conn.execute();
				}
				break;
			
			case R.id.btnCancel:
				this.finish();
				break;
			
			case R.id.textBirthDay: {
				// parse the current date
				String dateStr = ((EditText) this.findViewById(R.id.textBirthDay)).getText().toString();
				// Starts the picker at the current text when it parses. With the defaults,
				// Calendar month 1 makes an empty field open at 1 February 1970. A part that fails
				// to parse keeps its default, and so do the parts after it.
				String[] validDate = StringUtils.split(dateStr, "-");
				int year = 1970;
				int month = 1;
				int day = 1;
				if (validDate.length == 3) {
					try {
						year = Integer.parseInt(validDate[0]);
						month = Integer.parseInt(validDate[1]) - 1;
						day = Integer.parseInt(validDate[2]);
					} catch (Exception e) {
					
					}
				}
				
				Calendar now = Calendar.getInstance();
				// For a current year Y, birthdays are limited to 1 January of Y-100 through 31
				// December of Y-5.
				int minYear = now.get(Calendar.YEAR) - 100;
				int maxYear = now.get(Calendar.YEAR) - 5;
				Calendar min = Calendar.getInstance();
				min.set(minYear, Calendar.JANUARY, 1);
				Calendar max = Calendar.getInstance();
				max.set(maxYear, Calendar.DECEMBER, 31);
				Calendar def = Calendar.getInstance();
				def.set(year, month, day);
				DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePickerDialog view, int y, int m, int d) {
						// The picker's month is zero-based, as Calendar expects, and DateFormat
						// writes it back one-based as yyyy-MM-dd, the form the sign-up check
						// parses.
						Calendar tmp = Calendar.getInstance();
						tmp.set(y, m, d);
						String dateStr = DateFormat.format("yyyy-MM-dd", tmp).toString();
						((EditText) UserRegistrationActivity.this.findViewById(R.id.textBirthDay)).setText(dateStr);
					}
				}, def.get(Calendar.YEAR), def.get(Calendar.MONTH), def.get(Calendar.DAY_OF_MONTH));
				dpd.setMinDate(min);
				dpd.setMaxDate(max);
				dpd.show(getFragmentManager(), "Datepickerdialog");
				break;
			}
			
			default:
		}
	}
}
