package com.bririno.brinovan.ui.activity;

import app.ui.fragment.BaseActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.bririno.brinovan.R;

import java.util.ArrayList;

public class SetUpProfile extends BaseActivity {
    public EditText nameInput;
    public EditText ageInput;
    public Spinner genderSpinner;
    public ImageView profileImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_up_profile);

        nameInput = findViewById(R.id.nameInput);
        ageInput = findViewById(R.id.ageInput);
        profileImage = findViewById(R.id.profilePicture);
        // Clears any image the layout may have set, so the profile picture starts empty.
        profileImage.setImageURI(null);

        // Create an ArrayList of options which is saved for the genderSpinner Variable
        ArrayList<String> genderOptionsArrayList = new ArrayList<>();
        // Spinner positions follow insertion order: 0 is "Male" and 1 is "Female".
        genderOptionsArrayList.add("Male");
        genderOptionsArrayList.add("Female");

        ArrayAdapter genderOptionsArrayAdapter = new ArrayAdapter
                (SetUpProfile.this,
                android.R.layout.simple_spinner_dropdown_item,
                genderOptionsArrayList);

        genderSpinner = findViewById(R.id.spinner);
        genderSpinner.setAdapter(genderOptionsArrayAdapter); // Assigning the adapter to the selected Spinner

    }

    public void pickImage(View view) {
    }

    public void save(View view) {
        // Name and age are required, and the age is a number of at most 100. Because of the
        // short-circuit ||, the age is parsed only after it is found to be one to three digits.
        if(nameInput.getText().toString().isEmpty() || !ageInput.getText().toString().matches("\\d{1,3}") || Integer.parseInt(ageInput.getText().toString()) > 100){
            Toast.makeText(getApplicationContext(), "Please Enter A Correct Name And Age", Toast.LENGTH_LONG).show();
        }
    }
}
