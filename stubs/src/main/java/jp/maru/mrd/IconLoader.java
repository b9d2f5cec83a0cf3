// Stand-in for the AST icon ad SDK's loader (an ad service, not rebuilt): keeps its cells and whether it loads.
package jp.maru.mrd;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class IconLoader<T> {
	public final String zoneId;
	public final List<IconCell> cells = new ArrayList<IconCell>();
	public int refreshInterval;
	public boolean loading;

	public IconLoader(String zoneId, Context context) { this.zoneId = zoneId; }

	public void setRefreshInterval(int seconds) { refreshInterval = seconds; }
	public void startLoading() { loading = true; }
	public void stopLoading() { loading = false; }
}
