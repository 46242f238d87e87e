/*
 * Stand-in for the report engine's parameter description: name, prompt, value type, default values,
 * required flag, the reference flags and the value, which is parsed from text by its type.
 */
package jet.formula;

import java.text.DateFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import jet.exception.InvalidParameterException;

public class ParamDesc
{
    public static final String STRING = "String";
    public static final String INTEGER = "Integer";
    public static final String NUMBER = "Number";
    public static final String DATE = "Date";
    public static final String BOOLEAN = "Boolean";

    public String name;
    private String prompt;
    private String type;
    private boolean required;
    private Vector defaultValues = new Vector();
    private Object value;
    private boolean isParameters;
    private boolean referedBy;
    private boolean referOther;
    private boolean columnCal;

    /** type is one of STRING, INTEGER, NUMBER, DATE, BOOLEAN. */
    public ParamDesc(String name, String type, String prompt, boolean required)
    {
        this.name = name;
        this.type = type;
        this.prompt = prompt;
        this.required = required;
    }

    /** Sets the flags the engine finds: others use it, others refer to it, it refers to others, it is column-calculated. */
    public void setFlags(boolean isParameters, boolean referedBy, boolean referOther, boolean columnCal)
    {
        this.isParameters = isParameters;
        this.referedBy = referedBy;
        this.referOther = referOther;
        this.columnCal = columnCal;
    }

    public String getName()
    {
        return name;
    }

    public String getPrompt()
    {
        return prompt;
    }

    public String getValueType()
    {
        return type;
    }

    public boolean isRequired()
    {
        return required;
    }

    /** The default values as text, in the order they were given; the list itself, not a copy. */
    public Vector getDefaultValues()
    {
        return defaultValues;
    }

    /** The last default value, or null when there is none. */
    public Object getDefaultValue()
    {
        return defaultValues.isEmpty() ? null : defaultValues.lastElement();
    }

    public Object getValue()
    {
        return value;
    }

    public boolean IsParameters()
    {
        return isParameters;
    }

    public boolean isReferedBy()
    {
        return referedBy;
    }

    public boolean isReferOther()
    {
        return referOther;
    }

    public boolean isColumnCal()
    {
        return columnCal;
    }

    /** Parses the text by the value type and takes it as the value; null text throws NullPointerException. */
    public void check(String text, Locale locale) throws InvalidParameterException
    {
        value = parse(text, locale);
    }

    /** As check, but null text clears the value. */
    public void setValue(String text, Locale locale) throws InvalidParameterException
    {
        if (text == null)
            value = null;
        else
            check(text, locale);
    }

    /** A string is taken as it is; other types are parsed from the trimmed text. */
    private Object parse(String input, Locale locale) throws InvalidParameterException
    {
        String text = input.trim();
        if (INTEGER.equals(type))
        {
            try
            {
                return Integer.valueOf(text);
            }
            catch (NumberFormatException e)
            {
                throw invalid(text, "an integer");
            }
        }
        if (NUMBER.equals(type))
            return parse(NumberFormat.getNumberInstance(locale), text, "a number");
        if (DATE.equals(type))
            return parse(dateFormat(locale), text, "a date such as " + dateFormat(locale).format(new Date()));
        if (BOOLEAN.equals(type))
        {
            if (text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false"))
                return Boolean.valueOf(text);
            throw invalid(text, "true or false");
        }
        return input;
    }

    /** Parses the whole text with the format. */
    private Object parse(Format format, String text, String what) throws InvalidParameterException
    {
        ParsePosition pos = new ParsePosition(0);
        Object parsed = format.parseObject(text, pos);
        if (parsed == null || pos.getIndex() != text.length())
            throw invalid(text, what);
        return parsed;
    }

    private InvalidParameterException invalid(String text, String what)
    {
        return new InvalidParameterException("The value \"" + text + "\" of the parameter " + name + " is not " + what + ".");
    }

    private static DateFormat dateFormat(Locale locale)
    {
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        format.setLenient(false);
        return format;
    }

    /** The value as text for the locale, the form check reads back; null gives "". */
    public String getDisplayValue(Object v, Locale locale)
    {
        if (v == null)
            return "";
        if (v instanceof Date)
            return dateFormat(locale).format(v);
        if (NUMBER.equals(type))
            return NumberFormat.getNumberInstance(locale).format(v);
        return v.toString();
    }

    /** The parameters keyed by name. */
    public static Hashtable changedVectorToHash(Vector params)
    {
        Hashtable table = new Hashtable();
        for (int i = 0; i < params.size(); i++)
        {
            ParamDesc param = (ParamDesc) params.elementAt(i);
            table.put(param.name, param);
        }
        return table;
    }
}
