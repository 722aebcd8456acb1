/*
 * Runs the added validators in insertion order, each with the same arguments. Returns the first
 * result that is neither SUCCESS nor STOP_VALIDATE. With no validators, or all succeeding, the
 * result is SUCCESS.
 */
package com.syderel.cgv.movieapp.domain.reservation.seatselection.validator;

import com.syderel.cgv.movieapp.common.util.CJLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs validators in order and returns the first failure.
 */
public class ComplexValidator implements Validator {
    private List<Validator> validators = new ArrayList<>();

    public void add(Validator validator) {
        validators.add(validator);
    }

    @Override
    public ValidatorResult validate(Object... params) {
        ValidatorResult result = ValidatorResult.SUCCESS;
        CJLog.d(this.getClass().getSimpleName(),"pjcLog / validate");
        for (Validator validator : validators) {
            ValidatorResult validatorResult = validator.validate(params);
            // Tested before the failure check, so STOP_VALIDATE is never returned. For example,
            // [SUCCESS, STOP_VALIDATE, an error] gives SUCCESS, and the third validator is never
            // called.
            if (validatorResult == ValidatorResult.STOP_VALIDATE) {
                break;
            }

            if (validatorResult != ValidatorResult.SUCCESS) {
                result = validatorResult;
                break;
            }
        }

        return result;
    }
}
