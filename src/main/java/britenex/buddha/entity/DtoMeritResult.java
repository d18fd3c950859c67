package britenex.buddha.entity;

/**
 * The answer to a posted knock count: the day's new total.
 */
public class DtoMeritResult {
    private int curDayTimes;
}
