/*
 * Base for validators that pass when the first param is in an allowed set and otherwise return a
 * configurable fail result, which is FAIL unless changed.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public abstract class SetValidator<T> implements Validator {

    private Set<T> allowValueSet;
    private ValidatorResult failResult;

    public SetValidator() {
        allowValueSet = new HashSet<T>();
        failResult = ValidatorResult.FAIL;
    }

    public SetValidator(ValidatorResult failResult) {
        // Each constructor calls this() first, so the set exists and FAIL is the default before
        // any value is set.
        this();
        this.failResult = failResult;
    }

    public SetValidator(T... allowValues) {
        this();
        allowValueSet.addAll(Arrays.asList(allowValues));
    }

    public SetValidator(ValidatorResult failResult, T... allowValues) {
        this();
        allowValueSet.addAll(Arrays.asList(allowValues));
        this.failResult = failResult;
    }

    public void add(T value) {
        allowValueSet.add(value);
    }

    public void add(T... values) {
        allowValueSet.addAll(Arrays.asList(values));
    }

    @Override
    public ValidatorResult validate(Object... params) {
        ValidatorResult res = ValidatorResult.SUCCESS;
        // Membership uses equals, so the param's type must match T: an Integer 3 matches, but a
        // Long 3 does not. params must hold at least one element.
        if (!allowValueSet.contains(params[0])) {
            res = failResult;
        }
        return res;
    }

    public ValidatorResult getFailResult() { return failResult; }

    public void setFailResult(ValidatorResult validatorResult) {
        this.failResult = validatorResult;
    }
}
