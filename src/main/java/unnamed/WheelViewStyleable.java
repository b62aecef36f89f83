package unnamed;

import com.daily.money.earndailymoney.R;

/** LuckyWheel's attributes: index 0 the arrow drawable, index 1 the wheel colour. */
public class WheelViewStyleable {
    public static final int[] styleable = R.styleable.LuckyWheel;
}
