/*
 * Shows one quiz question with four answer buttons and checks the tapped button against the
 * correct answer number. onCreate binds the views, then fills them from the QuestionBean passed in
 * the intent under "MODE". Each answer tap goes through onClick(View), which turns the button into
 * a number from 1 to 4 for answerDialog. answerDialog opens a success or error dialog whose
 * confirm button closes the screen. The right-hand image also closes the screen, without giving an
 * answer.
 */
package com.calvonex.chengdu.player;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calvonex.chengdu.BaseActivity;
import com.calvonex.chengdu.R;
import com.calvonex.chengdu.bean.QuestionBean;

import qiu.niorgai.StatusBarCompat;

public class Question extends BaseActivity {

    @Bind(R.id.txtTitle)
    TextView txtTitle;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.answer1)
    Button answer1;
    @Bind(R.id.answer2)
    Button answer2;
    @Bind(R.id.answer3)
    Button answer3;
    @Bind(R.id.answer4)
    Button answer4;

    /**
     * Null unless the intent carries a "MODE" extra. answerDialog reads it without a null check.
     */
    private QuestionBean questionModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question);
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.translucentStatusBar(this);
        ButterKnife.bind(this);
        txtTitle.setText(R.string.question);

        // Without the extra, the question and the buttons keep the text from the layout.
        if (getIntent().getSerializableExtra("MODE") != null) {
            questionModel = (QuestionBean) getIntent().getSerializableExtra("MODE");
            title.setText(questionModel.getQuestion_name());
            answer1.setText(questionModel.getAnswer1());
            answer2.setText(questionModel.getAnswer2());
            answer3.setText(questionModel.getAnswer3());
            answer4.setText(questionModel.getAnswer4());
        }

    }

    @OnClick(R.id.imgRight)
    public void onClick() {
        this.finish();
    }

    @OnClick({R.id.answer1, R.id.answer2, R.id.answer3, R.id.answer4})
    public void onClick(View view) {
        // Buttons map to 1 through 4 in the same numbering as getTrue_answer(), e.g. tapping
        // answer3 calls answerDialog(3).
        switch (view.getId()) {
            case R.id.answer1:
                answerDialog(1);
                break;
            case R.id.answer2:
                answerDialog(2);
                break;
            case R.id.answer3:
                answerDialog(3);
                break;
            case R.id.answer4:
                answerDialog(4);
                break;

        }
    }

    private void answerDialog(int answer) {
        // For example, when the true answer is 2, tapping answer2 opens the success dialog and any
        // other button opens the error dialog.
        if (questionModel.getTrue_answer() == answer) {
            new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText(getString(R.string.answer_correct))
                    .setConfirmText(getString(R.string.submit))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            Question.this.finish();
                        }
                    })
                    .show();
        } else {
            // The error title joins the localized label, a colon and the bean's explanation text.
            // It shows that text, not the answer number.
            new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.correct_answer) +":"+ questionModel.getTrue_answer_info())
                    .setConfirmText(getString(R.string.submit))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Confirming dismisses the dialog with its animation and then ends the
                            // activity, returning to whichever screen started it.
                            sDialog.dismissWithAnimation();
                            Question.this.finish();
                        }
                    })
                    .show();
        }
    }
}
