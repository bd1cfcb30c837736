package support.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of LoadingActivity; it adds nothing to AppCompatActivity.
 */
public class LoadingBaseActivity extends AppCompatActivity {
}
