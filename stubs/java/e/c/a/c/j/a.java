// Stand-in for the PIN-lock library (see e.c.a.a): a LiveData that its user can set.
package e.c.a.c.j;

import androidx.lifecycle.MutableLiveData;

public class a<T> extends MutableLiveData<T> {
}
