/*
 * A fragment whose view is the fragment_layout_inflation layout, inflated with the host's context.
 */
package app.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvovex.kadrm.R;

public final class LayoutInflatingFragment extends BaseFragment {

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // attachToRoot is false, so the container only supplies layout parameters and the returned
    // view is not yet added to it.
    return LayoutInflater.from(getHostContext()).inflate(R.layout.fragment_layout_inflation, container, false);
  }
}
