package client

class Call(val address: String)
