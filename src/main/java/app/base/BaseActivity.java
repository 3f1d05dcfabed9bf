package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the debug screens.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
