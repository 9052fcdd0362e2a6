/*
 * Chained setters for a title row's text id and its title and description resources.
 */
package com.mk.base.pay.view;

public interface TitleDescriptionModelBuilder {
    TitleDescriptionModelBuilder withId(CharSequence key);

    TitleDescriptionModelBuilder titleRes(Integer titleRes);

    TitleDescriptionModelBuilder descriptionRes(Integer descriptionRes);
}
