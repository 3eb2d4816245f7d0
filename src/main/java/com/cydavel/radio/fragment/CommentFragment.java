/*
 * Shows a chat-style list of messages fetched from the server and lets the stored app user post a
 * new one unless the server reports them as banned. onCreateView binds the views and reads the
 * user saved under "user_app", then starts two independent requests: getData refills mList and
 * rebuilds the adapter through make, and detectBanned sets is_banned. The send button checks
 * is_banned, posts the text with the user's name and id, and on success clears the field, reloads
 * the list through getData and hides the keyboard. Network callbacks can arrive after the fragment
 * is detached, so make and the send callback check isAdded before touching views.
 */
package com.cydavel.radio.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.appizona.yehiahd.fastsave.FastSave;
import com.cydavel.radio.R;
import com.cydavel.radio.adapters.MessageAdapter;
import com.cydavel.radio.dialog.ToastAlert;
import com.cydavel.radio.items.Message;
import com.cydavel.radio.items.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentFragment extends Fragment {
    private LinearLayoutManager layoutManager;
    View rootView;
    /**
     * Shared between getData and make: getData clears and refills it, and make hands this same
     * list instance to each new adapter.
     */
    List<Message> mList = new ArrayList<>();

    @BindView(R.id.show_comments)
    RecyclerView show_comments;
    MessageAdapter messageAdapter;
    @BindView(R.id.btn_send)
    ImageButton btn_send;
    User user;
    @BindView(R.id.send_txt)
    EditText send_txt;
    /**
     * Tri-state: null until detectBanned gets a reply, then true only when the server's is_banned
     * field is the string "1". If the request or parsing fails it stays null, and the send handler
     * treats that like not banned.
     */
    Boolean is_banned;

    public CommentFragment() {

    }

    /**
     * Both arguments are ignored; it returns a plain instance with no arguments bundle.
     */
    public static CommentFragment newInstance(String param1, String param2) {
        return new CommentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_comment, container, false);
        // Must run before any view field is used; it fills show_comments, btn_send and send_txt
        // from rootView.
        ButterKnife.bind(this, rootView);
        layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false);
        show_comments.setLayoutManager(layoutManager);
        // The User saved under "user_app" supplies the id for the ban check and the name and id
        // sent with every message.
        user = FastSave.getInstance().getObject("user_app", User.class);
        System.out.println("UUU = = =   c + "+user.getUsername() );
        // The message load and the ban check run concurrently, and their replies can arrive in
        // either order.
        getData();
        detectBanned(user.getId());
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ban state stays null until the server has answered
                if (Boolean.TRUE.equals(is_banned)) {
                    new ToastAlert().showAlerts(requireActivity(),"You are banned!!!");
                } else {
                    String username = user.getUsername();
                    String user_id = user.getId();

                    // The body carries username, user_id and the current text of send_txt; an
                    // empty text is sent as it is.
                    AndroidNetworking.post("https://www.radio-host.example/host/app/api/message/add")
                            .addBodyParameter("username", username)
                            .addBodyParameter("user_id", user_id)
                            .addBodyParameter("text", send_txt.getText().toString())
                            .build()
                            .getAsJSONObject(new JSONObjectRequestListener() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    // The reply can arrive after the fragment is detached, when
                                    // requireActivity would throw, so the UI steps are skipped in
                                    // that case.
                                    if (!isAdded()) return;
                                    send_txt.setText("");
                                    // Reloads the whole list so the new message appears in the
                                    // order the server returns.
                                    getData();
                                    hideKeyboard(requireActivity());
                                }

                                @Override
                                public void onError(ANError anError) {

                                }
                            });
                }


            }
        });


        return rootView;
    }

    /**
     * Fetches all messages as a JSON array of objects with user_id, username, text and added
     * fields, and rebuilds mList in the order of the response.
     */
    private void getData() {


        AndroidNetworking.get("https://www.radio-host.example/host/app/api/message/messageatid")


                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Cleared before parsing, so each reply replaces the list instead of
                        // appending to it. If a JSONException occurs partway through, the entries
                        // parsed up to that point remain.
                        mList.clear();
                        try {
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject data = (JSONObject) response.get(i);
                                String user_id = data.getString("user_id");
                                String username = data.getString("username");
                                String text = data.getString("text");
                                String added = data.getString("added");
                                mList.add(new Message(user_id, username, text, added));
                                // Runs once per element added, so a reply with n messages builds n
                                // adapters in turn, and the last one shows the whole list.
                                make();
                            }

                        } catch (JSONException e) {
                            System.out.println("ERROR = = = " + e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });


    }

    /**
     * Creates a new MessageAdapter over mList and scrolls to the last index. For example, with 5
     * messages it scrolls to position 4, so the newest message shows at the bottom.
     */
    private void make() {
        if (!isAdded()) return;

        messageAdapter = new MessageAdapter(mList, requireActivity());
        show_comments.setAdapter(messageAdapter);
        show_comments.scrollToPosition(mList.size() - 1);

    }

    /**
     * Asks the server for the user's info and reads message.is_banned: "1" means banned and any
     * other string means not banned. A missing field throws a JSONException, which is ignored and
     * leaves is_banned unchanged.
     */
    private void detectBanned(String user_id) {
        AndroidNetworking.post("https://www.radio-host.example/host/app/api/userapp/getInfoUser")

                .addBodyParameter("user_id", user_id)

                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject data = response.getJSONObject("message");
                            String is_banned = data.getString("is_banned");

                            if (is_banned.equals("1")){
                                CommentFragment.this.is_banned = true;
                            }else {
                                CommentFragment.this.is_banned = false;
                            }

                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                    }
                });
    }

    /**
     * Hides the soft keyboard using the focused view's window token. When nothing has focus, a new
     * detached View is used so that the call still has a view to take a token from.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
