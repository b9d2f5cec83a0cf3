// Stand-in for the AST icon ad SDK's cell (an ad service, not rebuilt): a solid placeholder square with an optional title.
package jp.maru.mrd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IconCell extends View {
	public boolean shouldDrawTitle;
	public final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint iconPaint = new Paint();

	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		iconPaint.setColor(Color.rgb(255, 140, 0));
	}

	public void setShouldDrawTitle(boolean draw) { shouldDrawTitle = draw; }
	public void setTitleTextSize(float size) { titlePaint.setTextSize(size); }
	public void setTitleColor(int color) { titlePaint.setColor(color); }
	public void addToIconLoader(IconLoader<?> loader) { loader.cells.add(this); }

	@Override
	protected void onDraw(Canvas canvas) {
		float side = shouldDrawTitle ? getHeight() - titlePaint.getTextSize() : getHeight();
		canvas.drawRect(0, 0, Math.min(getWidth(), side), side, iconPaint);
		if (shouldDrawTitle) { canvas.drawText("AD", 0, getHeight(), titlePaint); }
	}
}
