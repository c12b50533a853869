package com.jd.taronative.litho.jsonstyle.widget;

import android.widget.EditText;
import android.widget.TextView;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ErrorEvent;
import com.facebook.litho.EventDispatchInfo;
import com.facebook.litho.EventHandler;
import com.facebook.litho.FocusChangedEvent;
import com.facebook.litho.HasEventDispatcher;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Generated;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropSetter;
import com.facebook.litho.annotations.RequiredProp;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.l7_2;
import com.facebook.litho.widget.EditorActionEvent;
import com.facebook.litho.widget.TextChangedEvent;
import com.jd.taronative.base.TNContext;

import java.util.BitSet;

import org.json.JSONArray;

@Generated
public final class TextInputComponent extends SpecGeneratedComponent {
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray attrs;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray events;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    JSONArray styles;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    TNContext tnContext;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    String trackingClickInfo;

    private TextInputComponent() {
        super("TNTextInput");
    }

    public static TextInputComponent.Builder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    public static TextInputComponent.Builder create(ComponentContext c, int defStyleAttr, int defStyleRes) {
        TextInputComponent instance = new TextInputComponent();
        return new TextInputComponent.Builder(c, defStyleAttr, defStyleRes, instance);
    }

    public static EventHandler<EditorActionEvent> onEditorAction(ComponentContext c, int position) {
        return Component.newEventHandler(TextInputComponent.class, "TNTextInput", c, 1243517496, new Object[]{position});
    }

    private boolean handleOnEditorAction(HasEventDispatcher dispatcher, ComponentContext c, int actionId, TextView textView, int position) {
        return TextInputSpec.onKeyEvent(c, ((TextInputComponent) dispatcher).tnContext, actionId, textView, position);
    }

    public static EventHandler<FocusChangedEvent> onFocusChange(ComponentContext c, int cursorStart, int cursorEnd) {
        return Component.newEventHandler(TextInputComponent.class, "TNTextInput", c, -1106403041, new Object[]{cursorStart, cursorEnd});
    }

    private void handleOnFocusChange(HasEventDispatcher dispatcher, ComponentContext c, boolean hasFocus, int cursorStart, int cursorEnd) {
        TextInputSpec.onFocusChange(c, ((TextInputComponent) dispatcher).tnContext, hasFocus, cursorStart, cursorEnd);
    }

    public static EventHandler<TextChangedEvent> onTextChanged(ComponentContext c, int position) {
        return Component.newEventHandler(TextInputComponent.class, "TNTextInput", c, -937631362, new Object[]{position});
    }

    private void handleOnTextChanged(HasEventDispatcher dispatcher, ComponentContext c, EditText editText, String newText, int position) {
        TextInputSpec.onTextChanged(c, ((TextInputComponent) dispatcher).tnContext, editText, newText, position);
    }

    public static EventHandler<l7_2> onBlurEvent(ComponentContext c) {
        return Component.newEventHandler(TextInputComponent.class, "TNTextInput", c, 1706202311, null);
    }

    private void handleOnBlurEvent(HasEventDispatcher dispatcher, ComponentContext c) {
        TextInputComponent component = (TextInputComponent) dispatcher;
        TextInputSpec.onBlurEvent(c);
    }

    @Override
    protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
        switch (eventHandler.a) {
            case -1106403041:
                {
                    FocusChangedEvent event = (FocusChangedEvent) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.b;
                    handleOnFocusChange(dispatchInfo.a, dispatchInfo.b, event.b, (Integer) eventHandler.c[0], (Integer) eventHandler.c[1]);
                    return null;
                }
            case -1048037474:
                Component.dispatchErrorEvent(eventHandler.b.b, (ErrorEvent) eventState);
                return null;
            case -937631362:
                {
                    TextChangedEvent event = (TextChangedEvent) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.b;
                    handleOnTextChanged(dispatchInfo.a, dispatchInfo.b, event.a, event.b, (Integer) eventHandler.c[0]);
                    return null;
                }
            case 1243517496:
                {
                    EditorActionEvent event = (EditorActionEvent) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.b;
                    return handleOnEditorAction(dispatchInfo.a, dispatchInfo.b, event.b, event.a, (Integer) eventHandler.c[0]);
                }
            case 1706202311:
                {
                    l7_2 event = (l7_2) eventState;
                    EventDispatchInfo dispatchInfo = eventHandler.b;
                    handleOnBlurEvent(dispatchInfo.a, dispatchInfo.b);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    protected Component onCreateLayout(ComponentContext c) {
        return TextInputSpec.createLayout(c, tnContext, styles, attrs, trackingClickInfo, events);
    }

    @Generated
    public static final class Builder extends Component.Builder<TextInputComponent.Builder> {
        private final String[] requiredPropNames = {"tnContext"};
        private final int requiredPropCount;
        private final BitSet required;
        TextInputComponent component;
        ComponentContext context;

        @Override
        protected void C1(Component component) {
            this.component = (TextInputComponent) component;
        }

        @PropSetter(required = false, value = "attrs")
        public TextInputComponent.Builder attrs(JSONArray attrs) {
            component.attrs = attrs;
            return this;
        }

        @Override
        public TextInputComponent r() {
            Component.Builder.s(1, required, requiredPropNames);
            return component;
        }

        @PropSetter(required = false, value = "events")
        public TextInputComponent.Builder events(JSONArray events) {
            component.events = events;
            return this;
        }

        @PropSetter(required = false, value = "styles")
        public TextInputComponent.Builder styles(JSONArray styles) {
            component.styles = styles;
            return this;
        }

        @PropSetter(required = true, value = "tnContext")
        @RequiredProp("tnContext")
        public TextInputComponent.Builder tnContext(TNContext tnContext) {
            component.tnContext = tnContext;
            required.set(0);
            return this;
        }

        @PropSetter(required = false, value = "trackingClickInfo")
        public TextInputComponent.Builder trackingClickInfo(String trackingClickInfo) {
            component.trackingClickInfo = trackingClickInfo;
            return this;
        }

        private Builder(ComponentContext context, int defStyleAttr, int defStyleRes, TextInputComponent component) {
            super(context, defStyleAttr, defStyleRes, component);
            requiredPropCount = 1;
            required = new BitSet(1);
            this.component = component;
            this.context = context;
            required.clear();
        }

        @Override
        public TextInputComponent.Builder b0() {
            return this;
        }
    }
}
