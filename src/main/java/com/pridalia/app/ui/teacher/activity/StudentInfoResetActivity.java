/*
 * Teacher screen that shows one student's profile, lets it be edited and resubmitted, and can
 * reset the student's password. The student arrives as an event of type 3, which sets the title
 * and id text and requests the full profile; the response then fills the form fields. Tapping
 * birthday opens a date picker that writes the chosen date back into the field, and tapping reset
 * posts a reset request and shows the returned password in a dialog. submitInfo gathers every
 * field into the inherited params map and posts the update, finishing the activity on success.
 * Each request clears params first because all three share that map.
 */
package com.pridalia.app.ui.teacher.activity;

import com.google.android.material.textfield.TextInputEditText;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridalia.app.R;
import com.pridalia.app.constant.ResultCodes;
import com.pridalia.app.base.BaseActivityWithTitle;
import com.pridalia.app.util.EventMessage;
import com.pridalia.app.dialog.CustomDatePickerDialog;
import com.pridalia.app.dialog.PasswordDialog;
import com.pridalia.app.entity.StudentEntity;
import com.pridalia.app.util.http.HttpClient;
import com.pridalia.app.util.okhttp.callback.BaseInfo;
import com.pridalia.app.util.okhttp.callback.ResponseTCallBack;
import com.pridalia.app.util.HtmlUtils;
import com.pridalia.app.util.DateUtil;

import java.io.IOException;

/**
 * Désigné pour afficher les informations de la  student
 */

public class StudentInfoResetActivity extends BaseActivityWithTitle {


    @BindView(R.id.stuId)
    AppCompatTextView stuId;
    @BindView(R.id.userName)
    TextInputEditText userName;
    @BindView(R.id.nickNameTextView)
    TextInputEditText nickNameTextView;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.birthday)
    TextInputEditText birthday;
    @BindView(R.id.tel)
    TextInputEditText tel;
    @BindView(R.id.phone)
    TextInputEditText phone;
    @BindView(R.id.qq)
    TextInputEditText qq;
    @BindView(R.id.email)
    TextInputEditText email;
    @BindView(R.id.school)
    TextInputEditText school;
    @BindView(R.id.group)
    TextInputEditText group;
    @BindView(R.id.real_class)
    TextInputEditText realClass;
    @BindView(R.id.address)
    TextInputEditText address;

    /**
     * Null until the type-3 event is handled; resetPassword and fillForm both read it.
     */
    StudentEntity student;
    PasswordDialog passwordDialog;
    /**
     * Sélecteur de date
     */
    private CustomDatePickerDialog datePickerDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_reset_student;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setRightButtonVisibility(0);
        passwordDialog = new PasswordDialog(this);

        datePickerDialog = new CustomDatePickerDialog(this);
        // The picker opens on the current date, not on the birthday already shown.
        datePickerDialog.setTime(System.currentTimeMillis());
    }

    @Override
    protected void setListeners() {
        datePickerDialog.setOnDateSelectedListener(new CustomDatePickerDialog.OnDateSelectedListener() {
            // The picker's formatted date string goes straight into the field; submitInfo later
            // runs it through DateUtil.reformat before sending.
            @Override
            public void onDateSelected(int year, int month, int dayOfMonth, String dateStr) {
                //Mettre la date dans le TextView quand la date est choisit
                birthday.setText(dateStr);
            }
        });
    }

    @Override
    @OnClick({R.id.birthday, R.id.reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.birthday:
                datePickerDialog.show();
                break;
            case R.id.reset:
                resetPassword();
                break;
        }
    }

    private void resetPassword() {
        // Clearing first keeps fields left by loadStudentInfo or submitInfo out of this request,
        // so only studentId is posted.
        params.clear();
        params.put("studentId", student.getUserId());
        HttpClient.post("https://api.example/app/teach/resetPassword", params, new ResponseTCallBack<BaseInfo<StudentEntity>>() {
            @Override
            protected void onSuccess(BaseInfo<StudentEntity> data) {
                handleResetResult(data);
            }

            private void handleResetResult(BaseInfo<StudentEntity> data) {
                // On the success code the new password from the response is shown in the dialog;
                // any other code shows the server's message as a toast.
                if (data.getCode() == ResultCodes.SUCCESS) {
                    passwordDialog.setPassword(data.getData().getPassword());
                    passwordDialog.show();
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onEvent(EventMessage event) {
        super.onEvent(event);
        // Only type 3 is handled here; other event types reach only the superclass handler.
        switch (event.getType()) {
            case 3:
                //Charger les information de la student
                student = ((StudentEntity) event.getData());
                // Title, subtitle and id come from the event's student right away, before the
                // profile response arrives.
                setTitleAndSubtitle(student.getUserName(), student.getStudyClass());
                stuId.setText(student.getUserId());
                loadStudentInfo(student.getUserId());
                break;
        }
    }

    private void loadStudentInfo(String stuId) {
        params.clear();
        params.put("studentId", stuId);
        HttpClient.post("https://api.example/app/teach/getStudentInfo", params, new ResponseTCallBack<BaseInfo<StudentEntity>>() {
            private void handleStudentInfo(BaseInfo<StudentEntity> data) {
                if (data != null && data.getData() != null) {
                    // The form is filled only when the answer carries a student.
                    fillForm(data.getData());
                }
            }

            @Override
            protected void onSuccess(BaseInfo<StudentEntity> data) {
                handleStudentInfo(data);
            }

            @Override
            public void onFailure(IOException e) {

            }
        });
    }

    private void fillForm(StudentEntity studentEntity) {
        // The user name is taken from the event's student, while every other field comes from the
        // response entity.
        userName.setText(student.getUserName());
        nickNameTextView.setText(studentEntity.getNickName());
        // Sex 1 checks male and any other value checks female, matching submitInfo, which sends 1
        // for male and 2 for female.
        if (studentEntity.getSex() == 1) {
            rbMale.setChecked(true);
        } else {
            rbFemale.setChecked(true);
        }
        birthday.setText(studentEntity.getBirthday());
        tel.setText(studentEntity.getMobilePhone());
        phone.setText(studentEntity.getPhone());
        qq.setText(studentEntity.getQq());
        email.setText(studentEntity.getEmail());
        school.setText(studentEntity.getSchool());
        group.setText(studentEntity.getGrade());
        realClass.setText(studentEntity.getGradeClass());
        address.setText(studentEntity.getAddress());
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Envoyer les informations
     */
    @Override
    public void submitInfo(int courseType) {
        // The superclass handler runs before the form is read and posted.
        super.submitInfo(courseType);
        params.clear();
        params.put("userId", HtmlUtils.getText(stuId));
        params.put("username", HtmlUtils.getText(userName));
        params.put("nickName", HtmlUtils.getText(nickNameTextView));
        // Male checked gives "1", female checked gives "2", and neither checked sends an empty
        // string.
        params.put("sex", rbMale.isChecked() ? "1" : rbFemale.isChecked() ? "2" : "");
        String date = DateUtil.reformat("yyyy/MM/dd", HtmlUtils.getText(birthday));
        params.put("birthday", date);
        params.put("mobilePhone", HtmlUtils.getText(tel));
        params.put("phone", HtmlUtils.getText(phone));
        params.put("qq", HtmlUtils.getText(qq));
        params.put("email", HtmlUtils.getText(email));
        params.put("school", HtmlUtils.getText(school));
        params.put("grade", HtmlUtils.getText(group));
        params.put("gradeClass", HtmlUtils.getText(realClass));
        params.put("address", HtmlUtils.getText(address));
        HttpClient.post("https://api.example/app/teach/updateStudentInfo", params, new ResponseTCallBack<BaseInfo>() {
            private void handleResult(BaseInfo data) {
                // The server message is toasted before the code is checked; on success the
                // activity finishes without setting a result, and on any other code the message is
                // toasted a second time.
                showToast(data.getMessage());
                if (data.getCode() == ResultCodes.SUCCESS) {
                    finish();
                } else {
                    showToast(data.getMessage());
                }
            }

            @Override
            protected void onSuccess(BaseInfo data) {
                handleResult(data);
            }

            @Override
            public void onFailure(IOException e) {
            }
        });
    }
}
