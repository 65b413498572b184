// Stand-in for the PIN-lock library (see e.c.a.a): the lock screen. It shows the title, a field for
// a code of the configured length and a left button. In create mode a complete code gets a new key
// and its encoded form goes to j; in unlock mode k hears whether the code matches n. The device's
// fingerprint reader is not offered.
package e.c.a.b;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import e.c.a.c.c_2;

public class f_2 extends Fragment implements TextWatcher {
    public interface g_2 {
        void a(String encodedCode);
    }

    public interface h_2 {
        void a();

        void b();
    }

    public g_2 j;
    public h_2 k;
    public String n;
    public e.c.a.a o;
    public View.OnClickListener r;

    public void c(e.c.a.a configuration) {
        o = configuration;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(o.b);
        EditText code = new EditText(getContext());
        code.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        code.addTextChangedListener(this);
        Button left = new Button(getContext());
        left.setText("Help");
        left.setOnClickListener(r);
        layout.addView(title);
        layout.addView(code);
        layout.addView(left);
        return layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() < o.d) {
            return;
        }
        String code = s.toString();
        s.clear();
        c_2.a_2 keyStore = ((c_2) e.c.a.c.g_2.b.a).a;
        try {
            if (o.c == 0) {
                keyStore.b(c_2.ALIAS);
                j.a(keyStore.d(c_2.ALIAS, code));
            } else if (keyStore.d(c_2.ALIAS, code).equals(n)) {
                k.a();
            } else {
                k.b();
            }
        } catch (e.c.a.c.f_2 e) {
            if (k != null) {
                k.b();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
    }
}
