/*
 * Hosts HomeFragment directly in the window's content view.
 */
package britenex.buddha.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import britenex.fragment.HomeFragment;

/**
 * Launcher: shows the home tab.
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores HomeFragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commit();
        }
    }
}
