/*
 * Hosts one screen and swaps fragments into R.id.content. At launch it sets up FastSave and
 * AndroidNetworking, then shows the news list if a network is connected and the no-internet screen
 * if not. The News and Chat menu items replace the shown fragment through the same show helper, so
 * all navigation here goes through one container.
 */
package com.cydavel.radio;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.androidnetworking.AndroidNetworking;
import com.appizona.yehiahd.fastsave.FastSave;
import com.cydavel.radio.fragment.CommentFragment;
import com.cydavel.radio.fragment.NewsFragment;
import com.cydavel.radio.fragment.NoInternetFragment;

public class MainActivity extends FragmentActivity {
    private static final int MENU_NEWS = 1;
    private static final int MENU_CHAT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FastSave.init(getApplicationContext());
        AndroidNetworking.initialize(getApplicationContext());
        // getActiveNetworkInfo gives null when no network is active, and the check below treats
        // that like a disconnected network.
        NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        show(network != null && network.isConnected() ? new NewsFragment() : new NoInternetFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_NEWS, Menu.NONE, "News");
        menu.add(Menu.NONE, MENU_CHAT, Menu.NONE, "Chat");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any id other than MENU_CHAT falls back to the news list.
        show(item.getItemId() == MENU_CHAT ? new CommentFragment() : new NewsFragment());
        return true;
    }

    private void show(Fragment fragment) {
        // No addToBackStack, so menu switches leave no history. commit is asynchronous and takes
        // effect when the main looper next runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }
}
