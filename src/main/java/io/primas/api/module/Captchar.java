package io.primas.api.module;

/**
 * Payload of GetCaptchaResponse; no caller reads its fields.
 */
public class Captchar {
}
