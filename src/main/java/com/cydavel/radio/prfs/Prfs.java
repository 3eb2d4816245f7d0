/*
 * Declares no members, so implementing it adds no obligations.
 */
package com.cydavel.radio.prfs;

public interface Prfs {
}
