package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the app's plain screens (tools, message, search, tafsir download); the theme
 * helpers in AppUtils take it to colour the window bars.
 */
public class BaseActivity extends AppCompatActivity {
}
