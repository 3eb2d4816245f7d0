/*
 * Starts the Backend stub on the folder named by the data system property, stubs/data by default,
 * and opens the app as user 1. It waits until the first news row has its image, then prints the
 * whole window's view tree as indented text.
 */
package com.cydavel.radio.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import backend.Backend;
import com.cydavel.radio.MainActivity;
import com.cydavel.radio.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start (see README), not a test.
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() throws Exception {
        Backend.start(System.getProperty("data", "stubs/data"));
        MainActivity activity = AppTest.start("1", "anna");
        RecyclerView list = ((NewsFragment) AppTest.shown(activity)).recyclerView;
        AppTest.waitFor(() -> list.getChildCount() > 0 && ((ImageView) list.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Walks the tree depth-first. TextViews print their text, ImageViews print whether a drawable
     * is set, and each level of nesting adds two spaces. The AdView stub is a TextView, so a
     * banner two levels down prints as four spaces then AdView: Ad.
     */
    static void print(View view, String indent) {
        if (view instanceof TextView || view instanceof ImageView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + (view instanceof TextView
                    ? ((TextView) view).getText() : ((ImageView) view).getDrawable() == null ? "no image" : "image"));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
