/*
 * Declares an empty Contract interface holding an empty Callback interface.
 */
package com.evrivik.sa.contract

interface Contract {

  interface Callback {

  }
}
