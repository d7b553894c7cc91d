/*
 * Plain mutable holders: a fare line's description and a car's coordinates.
 */
package com.sellarel.ws.obj.car

class Ws_FareItem(var description: String = "")

class Ws_CarInfo(var latitude: Double = 0.0, var longitude: Double = 0.0)
