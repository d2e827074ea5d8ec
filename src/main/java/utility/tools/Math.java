/*
 * Division through BigDecimal, rounded half up to a fixed scale, e.g. div(2, 3, 2) gives 0.67; a
 * divisor of 0 throws ArithmeticException.
 */
package utility.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Math {

    // 除法，结果四舍五入保留scale位小数
    public static double div(double a, double b, int scale) {
        return BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
