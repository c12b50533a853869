/*
 * Reads one JSON value for a bean field and stores it on the target object, or into a map keyed by
 * field name when there is no object yet. The field's deserializer is looked up from the parser
 * config on first use and cached. When the owner type is parameterized, the field type is resolved
 * again on each call. If the parser reports resolveStatus 1 after reading, nothing is stored: the
 * last resolve task is tagged with this deserializer and the current context, and the status is
 * reset to 0.
 */
package com.jd.parser;

import com.jd.parser.deserializer.BaseFieldDeserializer;
import com.jd.parser.deserializer.ObjectDeserializer;
import com.jd.serializer.FormattedDeserializer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import util.FieldInfo;
import util.ParameterizedTypeImpl;
import util.TypeUtils;

public class FieldDeserializer extends BaseFieldDeserializer {

    protected ObjectDeserializer fieldDeserializer;

    public FieldDeserializer(ParserConfig mapping, Class<?> clazz, FieldInfo fieldInfo) {
        super(clazz,fieldInfo,2);
    }

    @Override
    public void parseField(ParseContext parser, Object object, Type fieldType,
                  Map<String, Object> fieldValues) {
        // The cached deserializer is based on the declared field type only, which is why the
        // parameterized branch below looks up its own.
        if (fieldDeserializer == null) {
            fieldDeserializer = parser.config.getDeserializer(fieldInfo.fieldClass, fieldInfo.fieldType);
        }

        ObjectDeserializer fieldValueDeserializer = fieldDeserializer;
        Type fieldValueType = fieldInfo.fieldType;
        // When the owner is a parameterized type, the field's type is re-resolved against its type
        // arguments. A deserializer for the resolved type is used for this call only, since the
        // resolved type can differ between calls.
        if (fieldType instanceof ParameterizedType) {
            ParseFrame context = parser.context;
            if (context != null) {
                // Records the owner's concrete type on the current frame before the field type is
                // resolved against it.
                context.type = fieldType;
            }
            fieldValueType = FieldInfo.getFieldType(clazz, fieldType, fieldValueType);
            fieldValueDeserializer = parser.config.getDeserializerForType(fieldValueType);
        }

        // If the resolved field type is itself generic, the owner's type arguments are applied to
        // it by resolveTypeArguments. A new ParameterizedTypeImpl is built from the same arguments
        // array only when that call returns true.
        if (fieldValueType instanceof ParameterizedType &&
                fieldType instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) fieldValueType;
            ParameterizedType parameterizedFieldType = (ParameterizedType) fieldType;
            Type[] arguments = parameterizedType.getActualTypeArguments();
            Type raw = parameterizedFieldType.getRawType();
            if (raw instanceof Class && TypeUtils.resolveTypeArguments(arguments,
                    ((Class<?>) raw).getTypeParameters(), parameterizedFieldType.getActualTypeArguments())) {
                fieldValueType = new ParameterizedTypeImpl(
                        arguments, parameterizedType.getOwnerType(), parameterizedType.getRawType());
            }
        }

        Object value;
        // The format is used only when the field declares one and the chosen deserializer is a
        // FormattedDeserializer; in every other case it is ignored.
        if (fieldInfo.format != null && fieldValueDeserializer instanceof FormattedDeserializer) {
            FormattedDeserializer implicitDeserializer = (FormattedDeserializer) fieldValueDeserializer;
            value = implicitDeserializer.deserializeFormatted(parser, fieldValueType,  fieldInfo.name, fieldInfo.format);
        } else {
            value = fieldValueDeserializer.deserialize(parser, fieldValueType,  fieldInfo.name);
        }
        if (parser.resolveStatus == 1) {
            ParseContext.ResolveTask context = parser.getLastResolveTask();
            context.fieldDeserializer = this;
            context.ownerContext = parser.context;
            parser.resolveStatus = 0;
        } else {
            // With no target object, the value is collected by field name, null included, so it
            // can be used later.
            if (object == null) {
                fieldValues.put( fieldInfo.name, value);
            } else {
                // A null for a byte, short, float or double field returns early and leaves the
                // field at its current value instead of passing null to setValue.
                if (value == null && ( fieldInfo.fieldClass == byte.class
                                        || fieldInfo.fieldClass == short.class
                                        || fieldInfo.fieldClass == float.class
                                        || fieldInfo.fieldClass == double.class)) {
                    return;
                }
                setValue(object, value);
            }
        }
    }

    /**
     * Does the same lazy lookup as parseField and shares its cached field, so whichever runs first
     * decides the deserializer both use.
     */
    public ObjectDeserializer getFieldDeserializer(ParserConfig mapping) {
        if (this.fieldDeserializer == null) {
            this.fieldDeserializer = mapping.getDeserializer( fieldInfo.fieldClass, fieldInfo.fieldType);
        }
        return fieldDeserializer;
    }
}
