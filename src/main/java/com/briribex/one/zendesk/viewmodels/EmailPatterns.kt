package com.briribex.one.zendesk.viewmodels

// Loose e-mail check: anything without '@', then '@' and at least two dot-separated word parts
val emailPattern = Regex(
    "^[^@]+@\\w+(\\.\\w+)+$"
)
