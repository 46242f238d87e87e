package jet.cs.ui.param;

import jet.formula.ParamDesc;

/**
 * Told by a parameter page when the value of its parameter changes.
 */
public interface ParamTabChangeListener {
    /**
     * BurstParameterPage passes its getValue String here: "true" or "false" for a boolean.
     */
    public void ParamChange(ParamDesc param, Object value);
}
