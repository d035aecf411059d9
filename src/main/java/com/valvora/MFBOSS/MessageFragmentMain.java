/*
 * Shows the user's messages and, when the stored campus_role_id is "3", a compose area whose
 * recipients come from the student picker. The adapter wraps the messages list, which MessagesTask
 * clears, refills from the reply and then signals. Recipient ids and names live in static Commons
 * lists filled by the picker. onResume copies the names into the To field. SendTask sends to the
 * ids and, on success, empties those lists and reloads the messages.
 */
package com.valvora.MFBOSS;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.valvora.MFBOSS.bean.ConnectionMsgBean;
import com.valvora.MFBOSS.net.LektzService;
import com.valvora.MFBOSS.util.AELUtil;
import com.valvora.MFBOSS.util.Commons;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Messages home, opened from the bottom bars and the message tile: the user's messages
 * (viewMessages). Faculty also write one to the students they pick in SearchStudentsMessage.
 */
public class MessageFragmentMain extends AppCompatActivity {
    private final List<ConnectionMsgBean> messages = new ArrayList<>();
    private ArrayAdapter<ConnectionMsgBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_main);
        // super.getView builds the stock two-line row, then both lines are overwritten: sender,
        // designation and added_on on top, the message text below.
        adapter = new ArrayAdapter<ConnectionMsgBean>(this, android.R.layout.simple_list_item_2, android.R.id.text1, messages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ConnectionMsgBean msg = getItem(position);
                ((TextView) row.findViewById(android.R.id.text1)).setText(msg.fname + " " + msg.lname + " (" + msg.designation + ") · " + msg.added_on);
                ((TextView) row.findViewById(android.R.id.text2)).setText(msg.pushMsg);
                return row;
            }
        };
        ((ListView) findViewById(R.id.msg_list)).setAdapter(adapter);
        if (AELUtil.getPreference(this, "campus_role_id", "").equals("3")) {
            findViewById(R.id.msg_compose).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.msg_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens with the shared myclassfacultyclicked flag off, whatever
                // an earlier screen left in it.
                Commons.myclassfacultyclicked = false;
                startActivity(new Intent(MessageFragmentMain.this, SearchStudentsMessage.class));
            }
        });
        findViewById(R.id.msg_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title goes first and the text second; SendTask reorders them into the
                // service's argument order.
                new SendTask().execute(((EditText) findViewById(R.id.msg_title)).getText().toString(),
                        ((EditText) findViewById(R.id.msg_text)).getText().toString());
            }
        });
        new MessagesTask().execute();
    }

    @Override
    protected void onResume() {
        // Runs on every return to this screen. While the flag is off, the To field keeps its
        // current text.
        super.onResume();
        // The picker's tick sets searchstudentsclicked; its checked students stand in Commons.
        if (Commons.searchstudentsclicked) {
            ((TextView) findViewById(R.id.msg_to)).setText(TextUtils.join(", ", Commons.studentsNameCheckboxlist));
        }
    }

    private class MessagesTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            return new LektzService(MessageFragmentMain.this).ViewMessage();
        }

        @Override
        protected void onPostExecute(String reply) {
            // Clearing first means a failed reply shows an empty list, and a reply cut short by a
            // bad entry shows only the messages parsed before it.
            messages.clear();
            try {
                JSONArray list = new JSONObject(reply).getJSONObject("output").getJSONObject("Result").getJSONArray("messages");
                for (int i = 0; i < list.length(); i++) {
                    // getString on an object element yields its JSON text, which Gson maps onto
                    // the ConnectionMsgBean fields.
                    messages.add(new Gson().fromJson(list.getString(i), ConnectionMsgBean.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class SendTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... text) {
            // Recipient ids are joined with commas, so ids 12 and 15 give "12,15". The remaining
            // arguments are the message text, the title and the fixed type "MY_MESSAGE".
            return new LektzService(MessageFragmentMain.this).SendMessage(TextUtils.join(",", Commons.studentsIdCheckboxlist), text[1], text[0], "MY_MESSAGE");
        }

        @Override
        protected void onPostExecute(String reply) {
            try {
                JSONObject result = new JSONObject(reply).getJSONObject("output").getJSONObject("Result");
                // The server's ErrorMessage is toasted whether or not the status is "success".
                Toast.makeText(MessageFragmentMain.this, result.getString("ErrorMessage"), Toast.LENGTH_SHORT).show();
                if (result.getString("status").equals("success")) {
                    // Only on "success" are the shared ids, names and picker results cleared and
                    // the flag reset, so the next message starts with no recipients; the messages
                    // are then fetched again.
                    Commons.studentsIdCheckboxlist.clear();
                    Commons.studentsNameCheckboxlist.clear();
                    Commons.searchStudentsMessageBeanArrayList.clear();
                    Commons.searchstudentsclicked = false;
                    ((TextView) findViewById(R.id.msg_to)).setText("");
                    ((EditText) findViewById(R.id.msg_text)).setText("");
                    new MessagesTask().execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
