/*
 * Each row shows one option of the question questionId as a WebView and a disabled radio button.
 * Option texts and ids come from two maps keyed by questionId, whose lists must line up by
 * position. The user's answer is read by the question's position, index, in userAnswers.
 */
package com.valvora.MFBOSS.skills.skillcoursedetails;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.valvora.MFBOSS.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The options of one reviewed test question, read-only: the user's answer is checked, the correct
 * option (its id equals correctAns) is shown green and a wrong choice red.
 */
public class EtestReviewAdapter extends BaseAdapter {
    private HashMap<String, List<String>> answers, answerIds;
    private Context context;
    private int index;
    private String questionId, correctAns;
    private ArrayList<String> userAnswers;

    public EtestReviewAdapter(HashMap<String, List<String>> answers, ArrayList<String> questions, Context context,
                              int index, HashMap<String, List<String>> answerIds, String questionId,
                              String correctAns, ArrayList<String> userAnswers) {
        this.answers = answers;
        this.context = context;
        this.index = index;
        this.answerIds = answerIds;
        this.questionId = questionId;
        this.correctAns = correctAns;
        this.userAnswers = userAnswers;
    }

    @Override
    public int getCount() {
        // Both maps must hold questionId; a missing key makes get return null here.
        return answers.get(questionId).size();
    }

    @Override
    public Object getItem(int position) {
        return answers.get(questionId).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.content_aptitude_assessment, parent, false);
        }
        // Ids are compared after clean, so "'17'" and "17" match.
        String optionId = clean(answerIds.get(questionId).get(position));
        // A question past the end of userAnswers counts as unanswered, and nothing is checked.
        String userAnswer = index < userAnswers.size() ? clean(userAnswers.get(index)) : "";
        boolean correct = optionId.equals(clean(correctAns));
        RadioButton radio = view.findViewById(R.id.radio0);
        // An option with an empty id is never checked, even for an unanswered question.
        radio.setChecked(!optionId.isEmpty() && optionId.equals(userAnswer));
        radio.setEnabled(false);
        // The correct colour wins over the chosen one, so a right answer the user picked stays
        // green and only a checked wrong option turns red.
        view.findViewById(R.id.answer_field).setBackgroundColor(correct ? 0xFFC8E6C9
                : radio.isChecked() ? 0xFFFFCDD2 : Color.TRANSPARENT);
        WebView option = view.findViewById(R.id.webView1);
        // The option text goes into the body as raw HTML.
        option.loadDataWithBaseURL("", "<html><body>" + answers.get(questionId).get(position) + "</body></html>",
                "text/html", "utf-8", "");
        return view;
    }

    /** An answer id as stored, without the quotes the test screens put around it. */
    private static String clean(String id) {
        // Null becomes "", so a missing id compares as empty.
        return id == null ? "" : id.replace("'", "").replace("\"", "").trim();
    }
}
