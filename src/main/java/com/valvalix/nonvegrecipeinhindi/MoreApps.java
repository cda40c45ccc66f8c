/*
 * Shows a list of eight app names, and when one is tapped, saves that app's three server addresses
 * and its position to shared preferences, then opens MainActivity. The list is only built when the
 * fragment is attached and a network is connected or connecting. With no network a toast appears;
 * with no activity the view comes back empty. apps_name, server_url, update_url and popular_url
 * are parallel arrays read at the same index, so entry i in each must belong to the same app.
 */
package com.valvalix.nonvegrecipeinhindi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreApps extends Fragment {
    /**
     * Row labels; their count sets the number of rows and so every position a tap can report.
     */
    String[] apps_name = {"Veg Recipe in Hindi", "Non Veg Recipe in Hindi", "Rashifal in Hindi", "Shayari Hindi", "Shayari on Zindagi", "Jokes in Hindi", "Jokes in English", "Gyan Ki Baatein"};
    String[] server_url = {"http://content.example/AartiApp/get_all_vegrecipeinhindi.php", "http://content.example/AartiApp/get_all_nonvegrecipeinhindi.php", "http://content.example/AartiApp/get_all_rashifalinhindi.php", "http://content.example/AartiApp/get_all_shayarihindi.php", "http://content.example/AartiApp/get_all_shayarionzindagi.php", "http://content.example/AartiApp/get_all_jokesinhindi.php", "http://content.example/AartiApp/get_all_jokessms.php", "http://content.example/AartiApp/get_all_gyankibaatein.php"};
    String[] update_url = {"http://content.example/AartiApp/update_vegrecipeinhindi.php", "http://content.example/AartiApp/update_nonvegrecipeinhindi.php", "http://content.example/AartiApp/update_rashifalinhindi.php", "http://content.example/AartiApp/update_shayarihindi.php", "http://content.example/AartiApp/update_shayarionzindagi.php", "http://content.example/AartiApp/update_jokesinhindi.php", "http://content.example/AartiApp/update_jokessms.php", "http://content.example/AartiApp/update_gyankibaatein.php"};
    /**
     * This array is longer than the others, but only indexes 0 to 7 can be reached, because
     * positions come from rows built from apps_name.
     */
    String[] popular_url = {"http://content.example/AartiApp/popular_vegrecipeinhindi.php", "http://content.example/AartiApp/popular_nonvegrecipeinhindi.php", "http://content.example/AartiApp/popular_rashifalinhindi.php", "http://content.example/AartiApp/popular_shayarihindi.php", "http://content.example/AartiApp/popular_shayarionzindagi.php", "http://content.example/AartiApp/popular_jokesinhindi.php", "http://content.example/AartiApp/popular_jokessms.php", "http://content.example/AartiApp/popular_gyankibaatein.php", "http://content.example/AartiApp/popular_hanumanchalisa.php", "http://content.example/AartiApp/popular_shayarionlove.php", "http://content.example/AartiApp/popular_jokesforkids.php", "http://content.example/AartiApp/popular_valentinedaysms.php", "http://content.example/AartiApp/popular_allgodmantra.php", "http://content.example/AartiApp/popular_allgodaarti.php", "http://content.example/AartiApp/popular_babynames.php", "http://content.example/AartiApp/popular_officerules.php", "http://content.example/AartiApp/popular_vastushastraforhome.php", "http://content.example/AartiApp/popular_vastushastraforoffice.php", "http://content.example/AartiApp/popular_vastushastraforshop.php", "http://content.example/AartiApp/popular_vastushastraforkitchen.php", "http://content.example/AartiApp/popular_horoscopedaily.php", "http://content.example/AartiApp/popular_kahawatein.php", "http://content.example/AartiApp/popular_todaydiscountcoupons.php", "http://content.example/AartiApp/popular_cricketupdates.php", "http://content.example/AartiApp/popular_generalknowledge.php"};
    /**
     * Name of the preferences file the chosen app's addresses go to. It is public and static, so
     * it can be read without an instance.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    SharedPreferences.Editor editor;
    ListView list;
    ArrayList<HashMap<String, String>> appsList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_more_apps, container, false);
        list = (ListView) rootView.findViewById(R.id.list_apps);
        Activity mActivity = getActivity();
        // getActivity() is null when the fragment is not attached; the view is then returned with
        // no adapter or listener.
        if (mActivity != null) {
            if (isInternetOn()) {
                appsList = new ArrayList<HashMap<String, String>>();
                // One map per name, keyed "name", in apps_name order, so a row's position equals
                // its index in every array.
                for (int i = 0; i < apps_name.length; i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("name", apps_name[i]);

                    // adding HashList to ArrayList
                    appsList.add(map);
                }

                // onCreateView already runs on the UI thread, where runOnUiThread runs the task at
                // once, so the adapter is in place before the click listener is set.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {


                        UserCustomAdapter userCustomAdapter = new UserCustomAdapter(getActivity(), R.layout.row_apps, appsList);

                        list.setAdapter(userCustomAdapter);

                    }
                });
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {

                        // commit writes synchronously, so all four values are stored before
                        // MainActivity is started.
                        editor = getActivity().getSharedPreferences(MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
                        editor.putString("server_url", server_url[position]);
                        editor.putString("update_url", update_url[position]);
                        editor.putString("popular_url", popular_url[position]);
                        editor.putInt("position", position);
                        editor.commit();
                        Intent main_Intent = new Intent(getActivity(), MainActivity.class);
                        getActivity().startActivity(main_Intent);

                    }
                });
            } else {
                Toast.makeText(getActivity(), "Not Connected to Internet!!!", Toast.LENGTH_LONG).show();
            }
        }

        return rootView;
    }

    /**
     * A network that is still connecting already counts as on. A device without a mobile radio
     * has no mobile info: mobile counts as disconnected.
     */
    public final boolean isInternetOn() {
        boolean isInternetOn = false;
        // This uses getActivity(), so it is only called after onCreateView has checked the
        // activity for null.
        ConnectivityManager connec = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State mobile = connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null ? NetworkInfo.State.DISCONNECTED : connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTING || connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
            isInternetOn = true;
        } else if (mobile != NetworkInfo.State.DISCONNECTED && connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {
        }

        return isInternetOn;
    }
}
