package britenex.buddha.entity;

/**
 * An EventBus event: its type says what changed, content carries a value where the type needs one.
 */
public class EventBusMessage {
    private int type;
    private Object content;

    public EventBusMessage(int type) {
        this.type = type;
    }

    public EventBusMessage(int type, Object content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public Object getContent() {
        return content;
    }
}
