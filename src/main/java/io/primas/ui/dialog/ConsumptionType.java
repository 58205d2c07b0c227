/*
 * Kinds of token spend; they select the dialog text and the price source.
 */
package io.primas.ui.dialog;

public enum ConsumptionType {
    AUTHORIZE,
    PUBLISH,
    JOIN_GROUP,
    CREATE_GROUP
}
