/*
 * Reports a course item's status, page position and optional playback times to the server through
 * LektzService.skillVideo on an AsyncTask background thread. Build the task with one of two
 * constructors and execute it. The response is parsed as JSON whose "output" string holds a nested
 * object with a "Result" field. Any failure is only printed, and nothing is passed to
 * onPostExecute.
 */
package com.valvora.MFBOSS.skills.skillsUtil;

import android.content.Context;
import android.os.AsyncTask;

import com.valvora.MFBOSS.net.LektzService;

import org.json.JSONObject;

public class UpdateVideoStatus extends AsyncTask<Void, Void, Void> {

    /**
     * Only the two time fields get defaults; the others stay null unless a constructor assigns
     * them.
     */
    private String videostatus, courseid, fileId, type, page, totalpage, currentTime = " ", totalTime = " ";
    protected Context context;

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    /**
     * This overload leaves currentTime and totalTime as single spaces.
     */
    public UpdateVideoStatus(Context context, String courseid, String fileId, String videostatus,
                             String page, String totalpage, String type) {
        super();
        try {
            this.context = context;
            this.courseid = courseid;
            this.fileId = fileId;
            this.videostatus = videostatus;
            this.type = type;
            this.page = page;
            this.totalpage = totalpage;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Use this overload when playback position and length are known, since it is the only one that
     * replaces the single-space time defaults.
     */
    public UpdateVideoStatus(Context context, String courseid, String fileId, String videostatus,
                             String currentTime, String totalTime,
                             String page, String totalpage, String type) {
        super();
        this.context = context;
        this.courseid = courseid;
        this.fileId = fileId;
        this.videostatus = videostatus;
        this.currentTime = currentTime;
        this.totalTime = totalTime;
        this.page = page;
        this.totalpage = totalpage;
        this.type = type;
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {
            LektzService service = new LektzService(context);
            // The time slots receive the stored times, which stay single spaces when the
            // constructor without times built the task.
            String result = (service.skillVideo(courseid, fileId, videostatus, currentTime, totalTime, page, totalpage, type));
            // The "output" field is itself a JSON string, so it is parsed a second time, as in
            // {"output":"{\"Result\":\"...\"}"}.
            JSONObject fullObject = new JSONObject(result);
            String data = fullObject.getString("output");
            JSONObject output = new JSONObject(data);
            String finalresult = output.getString("Result");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always returns null, so onPostExecute receives no outcome from the call.
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {

    }
}
