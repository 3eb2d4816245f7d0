/*
 * Shows the news item currently held by NewsGlobal, with its image, title and text, an ad area and
 * a share button. Sharing downloads the item's image on a background thread, then posts back
 * through the clicked view to write it as a PNG into the external cache and send a text and the
 * file URI through a share chooser. The item must be placed in NewsGlobal before this view is
 * created, as NewsFragment does when an item is tapped.
 */
package com.cydavel.radio.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appizona.yehiahd.fastsave.FastSave;
import com.bumptech.glide.Glide;
import com.cydavel.radio.R;
import com.cydavel.radio.global.NewsGlobal;
import com.cydavel.radio.helpers.AdmobHelper;
import com.cydavel.radio.prfs.Prfs;
import com.cydavel.radio.prfs.RandomString;
import com.rishabhharit.roundedimageview.RoundedImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NewsDetailFragment extends Fragment implements Prfs {

    View rootView;
    @BindView(R.id.img_news)
    RoundedImageView img_news;
    @BindView(R.id.txt_title)
    TextView txt_title;


    @BindView(R.id.txt_post)
    TextView txt_post;
    /**
     * Written by the download thread and read in the posted runnable. The post happens after the
     * assignment, so the runnable sees the downloaded bitmap, or null.
     */
    Bitmap artImage;
    @BindView(R.id.button_share)
    Button button_share;

    public NewsDetailFragment() {

    }

    public static NewsDetailFragment newInstance(String param1, String param2) {
        return new NewsDetailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_news_detail, container, false);
        ButterKnife.bind(this,rootView);

        // The image URL is the uploads folder plus the item's image_file name; Glide loads it
        // asynchronously into img_news.
        String url = "https://www.radio-host.example/host/app/" + "/uploads/"+NewsGlobal.getInstance().getNews().getImage_file();
        Glide.with(requireActivity())
                .load(url)
                .into(img_news);

        txt_title.setText(NewsGlobal.getInstance().getNews().getTitle());
        txt_post.setText(NewsGlobal.getInstance().getNews().getText());
        new AdmobHelper().setAdmob(requireContext(),adView);
        button_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read on the main thread before the worker starts, so the download uses the item
                // that was shown when the button was pressed.
                String image_file = NewsGlobal.getInstance().getNews().getImage_file();
                // The download runs off the main thread because HttpURLConnection blocks.
                // Everything that touches the fragment or its context is posted back through v.
                new Thread(() -> {
                    artImage = getBitmapFromURL("https://www.radio-host.example/host/app/" + "/uploads/"+ image_file);
                    v.post(() -> {
                        final String appLink = " http://play.google.com/store/apps/details?id=" + requireActivity().getBaseContext().getPackageName();

                        // The cache file is named from eight characters returned by RandomString
                        // plus ".png".
                        String randCode = new RandomString().random(8);

                        File file = new File(requireActivity().getApplicationContext().getExternalCacheDir(), randCode + ".png");


                        Log.d("share file type is", file.getAbsolutePath());
                        FileOutputStream out;
                        try {
                            out = new FileOutputStream(file);
                            // The download returns null when the image could not be loaded
                            if (artImage != null) {
                                // PNG is lossless, so the quality value 80 does not change the
                                // output.
                                artImage.compress(Bitmap.CompressFormat.PNG, 80, out);
                            }
                            // When the download returned null, the stream is still opened and
                            // closed, so the file exists with no content and is still attached
                            // below.
                            out.flush();
                            out.close();

                        } catch (IOException e) {

                            Log.e("ERROR", String.valueOf(e.getMessage()));
                        }


                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        // The text joins the i_listen string, the "artist" value stored in
                        // FastSave (empty if there is none), the in string, the radio name, the
                        // application_download string and the store link.
                        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.i_listen) + " " + FastSave.getInstance().getString("artist", "") + getString(R.string.in) + "Sample Radio" + getString(R.string.application_download) + appLink);
                        // getUriForFile throws IllegalArgumentException unless the provider with
                        // this authority is configured to cover the external cache directory.
                        sendIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(requireContext(), "com.cydavel.radio.share", file));


                        startActivity(Intent.createChooser(sendIntent, "Share Radio"));
                    });
                }).start();
            }
        });


        return rootView;
    }
    /**
     * Blocking download that decodes the response body into a Bitmap. Any IOException returns
     * null, and decodeStream also returns null for data it cannot decode.
     */
    public static Bitmap getBitmapFromURL(String src) {
        try {
            URL url = new URL(src);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        }
    }
    @BindView(R.id.adView)
    LinearLayout adView;

    public void onBackPressed() {
    }
}
