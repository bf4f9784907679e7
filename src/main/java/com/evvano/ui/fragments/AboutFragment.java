/*
 * Shows the About screen. onCreateView inflates the layout, titles the toolbar and picks the card
 * background and link color for the current theme. It also fills in the installed version name and
 * makes this fragment the click listener for the two social buttons and the donate button. onClick
 * maps each button id to a web page opened through an ACTION_VIEW intent, and onStart marks the
 * About entry in the navigation menu. All host calls go through parentActivity, which BaseFragment
 * sets on attach.
 */
package com.evvano.ui.fragments;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvano.android.Evvano;
import com.evvano.android.R;

import unnamed.UrlClickListener;

public class AboutFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "AboutFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        currentView =  inflater.inflate(R.layout.fragment_about, container, false);
        parentActivity.setToolbarTitle(getString(R.string.about),0);


        TextView txtVersion = (TextView) currentView.findViewById(R.id.txtVersion);
        TextView txtUrl = (TextView) currentView.findViewById(R.id.txtUrl);
        LinearLayout contentContainer = (LinearLayout) currentView.findViewById(R.id.contentContainer);
        // The dark theme gets a fixed link color and the dark card; any other theme keeps the
        // default link color and uses the light card. The null checks let a layout without
        // contentContainer skip the background.
        if(Evvano.THEME == R.style.ThemeDark){
            txtUrl.setTextColor(0xFF56ABFA);
            if (contentContainer != null){
                contentContainer.setBackgroundResource(R.drawable.card_bg_dark);
            }
        }else{
            if (contentContainer != null){
                contentContainer.setBackgroundResource(R.drawable.card_bg);
            }
        }
        txtUrl.setOnClickListener(new UrlClickListener(this));

        // Starts empty so that a failed package lookup leaves txtVersion with whatever text the
        // layout gives it.
        String versionName = "";
        try {
            PackageInfo pInfo = parentActivity.getPackageManager().getPackageInfo(parentActivity.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
        }
        if(!versionName.equals("")){
            // The label is the localized version word, a space, then the package's version name.
            txtVersion.setText(getResources().getString(R.string.version)+" "+versionName);
        }


        Button fbUrl = (Button) currentView.findViewById(R.id.btnFacebook);
        fbUrl.setOnClickListener(this);

        Button twitterUrl = (Button) currentView.findViewById(R.id.btnTwitter);
        twitterUrl.setOnClickListener(this);

        Button btnDonate = (Button) currentView.findViewById(R.id.btnDonate);
        btnDonate.setOnClickListener(this);


        return currentView;
    }

    /**
     * Runs after BaseFragment's language, theme and font checks, then highlights nav_about so the
     * drawer shows this screen as current.
     */
    @Override
    public void onStart() {
        super.onStart();

        //register menu
        parentActivity.setCheckedMenu(R.id.nav_about);
    }

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        return fragment;
    }

    /**
     * Left empty, so a theme, language or font change found by BaseFragment.onStart does not
     * rebuild this screen until its view is created again.
     */
    @Override
    public void refreshView() {

    }

    @Override
    public void onClick(View v) {

        Intent in;
        // Each case builds its own VIEW intent for a fixed web address; any other id matches no
        // case and nothing starts.
        switch(v.getId()){
            case R.id.btnFacebook:
                in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/exampleapp"));
                startActivity(in);
                break;
            case R.id.btnTwitter:
                in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://twitter.com/exampleapp"));
                startActivity(in);
                break;
            case R.id.btnDonate:
                in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://donate.example"));
                startActivity(in);
                break;
        }
    }



}
