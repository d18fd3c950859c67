package britenex.buddha.entity;

/**
 * The signed-in user's knocks on one day.
 */
public class DtoChantBuddhaDayData {
    private String date;
    private int curDayTimes;

    public int getCurDayTimes() {
        return curDayTimes;
    }
}
